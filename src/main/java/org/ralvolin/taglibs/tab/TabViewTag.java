/*
 * Renders a tabbed view as HTML: a header table with one cell per collected tab plus a filler
 * cell, then one div per tab holding its body. Nested tab tags call addTab while this tag's body
 * runs, so the list is full before doEndTag renders it and then resets it. Other body output is
 * copied out in doAfterBody, so it lands ahead of the tab markup.
 */
package org.ralvolin.taglibs.tab;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TabViewTag extends BodyTagSupport {
    /**
     * These defaults apply unless the page sets the matching attribute. Width must hold an integer
     * string, because rendering parses it.
     */
    private String className = "normalTable";
    private String activeClassName = "tabactive";
    private String inactiveClassName = "tabinactive";
    private String spaceClassName = "tabspace";
    private String tabBodyActiveClassName = "tabbodyactive";
    private String tabBodyInactiveClassName = "tabbodyinactive";
    private String width = "780";
    /**
     * Tab objects in the order their tags ended. The list is replaced with a fresh one after every
     * render.
     */
    private ArrayList tabs = new ArrayList();
    
    public void addTab(Tab tab) {
        tabs.add(tab);
    }
    public void otherDoStartTagOperations() {/* hook */}
    public boolean theBodyShouldBeEvaluated() {return true;}
    public void otherDoEndTagOperations() {
        try {
            JspWriter out = pageContext.getOut();
            out.println("<table width='" + width + "' border='0' cellspacing='0' cellpadding='0' class='" + className + "'>");
            out.println("<tr>");
            // A non-numeric width throws NumberFormatException here. The IOException catch does
            // not handle it, but the finally block still resets tabs.
            int tableSize = Integer.parseInt(width);
            // Each tab's even share is rounded down: width 780 with 7 tabs gives 111.43, floored
            // to 111. With no tabs the division yields infinity, which casts to Integer.MAX_VALUE,
            // but the loop never uses it.
            int defaultTabSize = (int)Math.floor(((double)tableSize / tabs.size()));
            Tab tab = null;
            String tabWidth = null;
            String tabInactive = inactiveClassName;
            String tabActive = activeClassName;
            int widthTotal = 0; 
            for (int i = 0; i < tabs.size(); i++) {
                tab = (Tab) tabs.get(i); 
                tabWidth = "" + defaultTabSize;
                // Reset on each pass so one tab's overrides do not carry into the next.
                tabInactive = inactiveClassName;
                tabActive = activeClassName;
                if (tab.getWidth() != null) tabWidth = tab.getWidth();
                if (tab.getActiveClassName() != null) tabActive = tab.getActiveClassName();
                if (tab.getInactiveClassName() != null) tabInactive = tab.getInactiveClassName();
                // Sums the widths actually used, overrides included, to size the filler cell
                // afterward.
                widthTotal += Integer.parseInt(tabWidth);
                // Index 0 is the tab shown first. Its header cell and its panel below both take
                // the active classes.
                if (i == 0) {
                    out.println("<td width='" + tabWidth + "' class='" + tabActive + "' onMouseOver='tabHover(this)' onMouseOut='tabUnHover(this)' onClick='tabActive(this)'>" + tab.getText() + "</td>");
                } else {
                    out.println("<td width='" + tabWidth + "' class='" + tabInactive + "' onMouseOver='tabHover(this)' onMouseOut='tabUnHover(this)' onClick='tabActive(this)'>" + tab.getText() + "</td>");
                }
            }
             
            // The filler takes the leftover width: 7 tabs of 111 in 780 total 777, leaving 3. If
            // overrides bring the total to or past the table width, diff stays 0. With no tabs the
            // filler spans the whole width.
            int diff = 0;
            if (widthTotal<tableSize) {
                diff = tableSize - widthTotal;
            }
            out.println("<td width='" + diff + "' class='" + spaceClassName + "'><img src='/claros/images/spacer.gif' width='" + diff + "' height='1'></td>");
            out.println("</tr>");
            out.println("</table>");        
            
            String height = null;
            for (int i = 0; i < tabs.size(); i++) {
                tab = (Tab) tabs.get(i); 
                height = tab.getHeight();
                if (height == null || height.trim().length() == 0) height = "300";
                
                // Each panel id is a fixed prefix plus the tab text, so two tabs with the same
                // text get the same id.
                if (i == 0)
                    out.println("<div class='" + tabBodyActiveClassName + "' id='Claros" + tab.getText() + "'>");
                else
                    out.println("<div class='" + tabBodyInactiveClassName + "' id='Claros" + tab.getText() + "'>");
                    
                // Panel tables are six narrower than the header, e.g. 774 for 780.
                out.println("<table border='0' height='" + height + "' width='" + (tableSize-6) + "'>");
                out.println("<tr>");
                out.println("<td valign='top'>" + tab.getBody() + "</td>");
                out.println("</tr>");
                out.println("</table>");
                out.println("</div>");
            }
            
            
        } catch (IOException e) {
            // Write errors are printed, not rethrown, so doEndTag still returns normally.
            e.printStackTrace();
        } finally {
            // clear this array.
            tabs = new ArrayList();
        }
    }
    public boolean shouldEvaluateRestOfPageAfterEndTag() {return true;}
    
    /**
     * Buffers the body so nested tab tags run and their output is captured rather than written
     * directly.
     */
    public int doStartTag()
    throws JspException {
        otherDoStartTagOperations();

        if (theBodyShouldBeEvaluated())
            return EVAL_BODY_BUFFERED;
        else
            return SKIP_BODY;
    }
    public int doEndTag() throws JspException {
        otherDoEndTagOperations();

        if (shouldEvaluateRestOfPageAfterEndTag())
            return EVAL_PAGE;
        else
            return SKIP_PAGE;
    }
    
    /**
     * Copies what the body printed outside nested tabs to the enclosing writer. It then empties
     * the buffer so a repeated evaluation would not write it twice.
     */
    public void writeTagBodyContent(JspWriter out, BodyContent bodyContent) throws IOException {
        bodyContent.writeOut(out);
        bodyContent.clearBody();
    }
    
    /**
     * Wraps any failure from copying the body in a JspException carrying the original's text.
     */
    public void handleBodyContentException(Exception ex) throws JspException {
        throw new JspException("error in TreeTag: " + ex);
    }    
    
    public int doAfterBody() throws JspException {
        try {
            BodyContent bodyContent = getBodyContent();
            JspWriter out           = bodyContent.getEnclosingWriter();
        
            writeTagBodyContent(out, bodyContent);
        } catch (Exception ex) {
            handleBodyContentException(ex);
        }
    
        // The default is SKIP_BODY, so the body runs once.
        if (theBodyShouldBeEvaluatedAgain())
            return EVAL_BODY_BUFFERED;
        else
            return SKIP_BODY;
    }
    public boolean theBodyShouldBeEvaluatedAgain() { return false; }
    
    public String getClassName() {
        return className;
    }
    public String getWidth() {
        return width;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public void setWidth(String width) {
        this.width = width;
    }
    /**
     * @return Returns the activeClassName.
     */
    public String getActiveClassName() {
        return activeClassName;
    }
    /**
     * @return Returns the inactiveClassName.
     */
    public String getInactiveClassName() {
        return inactiveClassName;
    }
    /**
     * @return Returns the tabs.
     */
    public ArrayList getTabs() {
        // Returns the live list, not a copy. Because it is replaced after each render, a reference
        // held past doEndTag no longer tracks this tag.
        return tabs;
    }
    /**
     * @param activeClassName The activeClassName to set.
     */
    public void setActiveClassName(String activeClassName) {
        this.activeClassName = activeClassName;
    }
    /**
     * @param inactiveClassName The inactiveClassName to set.
     */
    public void setInactiveClassName(String inactiveClassName) {
        this.inactiveClassName = inactiveClassName;
    }
    /**
     * @param tabs The tabs to set.
     */
    public void setTabs(ArrayList tabs) {
        this.tabs = tabs;
    }
    /**
     * @return the spaceClassName
     */
    public String getSpaceClassName() {
        return spaceClassName;
    }
    /**
     * @param spaceClassName the spaceClassName to set
     */
    public void setSpaceClassName(String spaceClassName) {
        this.spaceClassName = spaceClassName;
    }
    /**
     * @return the tabBodyActiveClassName
     */
    public String getTabBodyActiveClassName() {
        return tabBodyActiveClassName;
    }
    /**
     * @return the tabBodyInactiveClassName
     */
    public String getTabBodyInactiveClassName() {
        return tabBodyInactiveClassName;
    }
    /**
     * @param tabBodyActiveClassName the tabBodyActiveClassName to set
     */
    public void setTabBodyActiveClassName(String tabBodyActiveClassName) {
        this.tabBodyActiveClassName = tabBodyActiveClassName;
    }
    /**
     * @param tabBodyInactiveClassName the tabBodyInactiveClassName to set
     */
    public void setTabBodyInactiveClassName(String tabBodyInactiveClassName) {
        this.tabBodyInactiveClassName = tabBodyInactiveClassName;
    }
}
