<%@ taglib prefix="tab" uri="http://ralvolin.org/taglibs/tab" %>
<tab:tabView width="wide"><tab:tab text="A">a</tab:tab></tab:tabView>
