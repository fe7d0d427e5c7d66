<%@ taglib prefix="tab" uri="http://ralvolin.org/taglibs/tab" %>
<tab:tabView width="300">
<tab:tab text="A" width="250" height="50" activeClassName="on">a</tab:tab>
<tab:tab text="B" height=" " inactiveClassName="off">b</tab:tab>
</tab:tabView>
<tab:tabView width="300"><tab:tab text="C" width="50">c</tab:tab><tab:tab text="D">d</tab:tab></tab:tabView>
