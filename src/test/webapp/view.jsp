<%@ taglib prefix="tab" uri="http://ralvolin.org/taglibs/tab" %>
<tab:tabView width="200" className="strip" activeClassName="on" inactiveClassName="off" spaceClassName="gap"
    tabBodyActiveClassName="shown" tabBodyInactiveClassName="hidden">
<tab:tab text="A">a</tab:tab><tab:tab text="B">b</tab:tab>
</tab:tabView>
