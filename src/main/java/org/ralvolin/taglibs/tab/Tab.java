/*
 * Holds one tab's settings and evaluated body as plain strings. A nested tab tag fills one in at
 * its end tag, and TabViewTag collects it and reads it back when rendering the tab strip and
 * panels.
 */
package org.ralvolin.taglibs.tab;

public class Tab {
    private String height;
    private String width;
    private String activeClassName;
    private String inactiveClassName;
    private String text;
    private String body;
    
    /**
     * Any argument may be null. TabViewTag then falls back to its own width share or class names,
     * and a null or blank height becomes 300. A width that is present must parse as an integer.
     */
    public Tab(String height, String width, String activeClassName, String inactiveClassName, String text, String body) {
        this.height = height;
        this.width = width;
        this.activeClassName = activeClassName;
        this.inactiveClassName = inactiveClassName;
        this.text = text;
        this.body = body;
    }
    public String getActiveClassName() {
        return activeClassName;
    }
    public String getInactiveClassName() {
        return inactiveClassName;
    }
    public String getWidth() {
        return width;
    }
    public void setActiveClassName(String activeClassName) {
        this.activeClassName = activeClassName;
    }
    public void setInactiveClassName(String inactiveClassName) {
        this.inactiveClassName = inactiveClassName;
    }
    public void setWidth(String width) {
        this.width = width;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getHeight() {
        return height;
    }
    public void setHeight(String height) {
        this.height = height;
    }
    public String getBody() {
        return body;
    }
    public void setBody(String body) {
        this.body = body;
    }
}
