<%@ taglib prefix="tab" uri="http://ralvolin.org/taglibs/tab" %>
<!DOCTYPE html>
<html>
<head>
<title>Tab view example</title>
<style>
  body { font-family: sans-serif; }
  .tabactive, .tabinactive { padding: 4px; border: 1px solid #369; border-bottom: 0; cursor: pointer; }
  .tabactive { background: #369; color: #fff; }
  .tabinactive { background: #eef; }
  .tabspace { border-bottom: 1px solid #369; }
  .tabbodyactive { border: 1px solid #369; border-top: 0; width: 778px; }
  .tabbodyinactive { display: none; }
</style>
<script>
  function tabHover(cell) { cell.style.textDecoration = 'underline'; }
  function tabUnHover(cell) { cell.style.textDecoration = ''; }
  // The bodies follow the strip in the order of its cells; the last cell is the spacer.
  function tabActive(cell) {
    var cells = cell.parentNode.cells, body = cell.closest('table').nextElementSibling;
    for (var i = 0; i < cells.length - 1; i++, body = body.nextElementSibling) {
      cells[i].className = i == cell.cellIndex ? 'tabactive' : 'tabinactive';
      body.className = i == cell.cellIndex ? 'tabbodyactive' : 'tabbodyinactive';
    }
  }
</script>
</head>
<body>
<tab:tabView>
  <p>Click a tab to show its body.</p>
  <tab:tab text="Overview">The overview tab's body.</tab:tab>
  <tab:tab text="Details" width="200" height="120">The details tab's body, in a wider tab and a lower table.</tab:tab>
  <tab:tab text="Notes">The notes tab's body.</tab:tab>
</tab:tabView>
</body>
</html>
