<%@ taglib prefix="tab" uri="http://ralvolin.org/taglibs/tab" %>
<tab:tab text="A">a</tab:tab>
