<%@ taglib prefix="tab" uri="http://ralvolin.org/taglibs/tab" %>
<tab:tabView><tab:tab text="A">a</tab:tab><tab:tab text="B">b</tab:tab></tab:tabView>
<tab:tabView><tab:tab text="C">c</tab:tab><tab:tab text="D"/></tab:tabView>
