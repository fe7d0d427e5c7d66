<%@ taglib prefix="tab" uri="http://ralvolin.org/taglibs/tab" %>
<tab:tabView>Outside the tabs
<% for (int i = 1; i <= 7; i++) { %><tab:tab text="<%= \"T\" + i %>">body <%= i %></tab:tab><% } %>
</tab:tabView>
