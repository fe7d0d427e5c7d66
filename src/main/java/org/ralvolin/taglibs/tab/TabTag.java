package org.ralvolin.taglibs.tab;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Collects one tab's attributes and its evaluated body, then hands them to the enclosing
 * TabViewTag at the end tag.
 */
public class TabTag extends BodyTagSupport {
    private String height;
    private String width;
    private String activeClassName;
    private String inactiveClassName;
    private String text;
    private String body;
    
    public void otherDoStartTagOperations() {/* hook */}
    public boolean theBodyShouldBeEvaluated() {return true;}
    /**
     * Must be nested inside a TabViewTag, or the ancestor lookup returns null and addTab throws
     * NullPointerException. This runs after doAfterBody, so body already holds the evaluated
     * content, or stays empty when the tab has no body.
     */
    public void otherDoEndTagOperations() {
        TabViewTag tabViewTag = 
            (TabViewTag) TagSupport.findAncestorWithClass(this, TabViewTag.class);
        
        tabViewTag.addTab(new Tab(height, width, activeClassName, inactiveClassName, text, body));
    }
    public boolean shouldEvaluateRestOfPageAfterEndTag() {return true;}
    
    /**
     * Buffering is required because the body is read back as a string in doAfterBody rather than
     * streamed to the page.
     */
    public int doStartTag()
    throws JspException {
        body = "";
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
    
    public void writeTagBodyContent(JspWriter out, BodyContent bodyContent) throws IOException {
        // The body is kept as a string and then cleared, so it is not written where the tag
        // stands. TabViewTag later prints it inside this tab's div.
        body = bodyContent.getString();
        out.getBufferSize();
        bodyContent.clearBody();
    }
    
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
    
        if (theBodyShouldBeEvaluatedAgain())
            return EVAL_BODY_BUFFERED;
        else
            return SKIP_BODY;
    }
    /**
     * Returning false means the body is evaluated and captured only once.
     */
    public boolean theBodyShouldBeEvaluatedAgain() { return false; }
    /**
     * @return Returns the activeClassName.
     */
    public String getActiveClassName() {
        return activeClassName;
    }
    /**
     * @return Returns the height.
     */
    public String getHeight() {
        return height;
    }
    /**
     * @return Returns the inactiveClassName.
     */
    public String getInactiveClassName() {
        return inactiveClassName;
    }
    /**
     * @return Returns the text.
     */
    public String getText() {
        return text;
    }
    /**
     * @return Returns the width.
     */
    public String getWidth() {
        return width;
    }
    /**
     * @param activeClassName The activeClassName to set.
     */
    public void setActiveClassName(String activeClassName) {
        this.activeClassName = activeClassName;
    }
    /**
     * @param height The height to set.
     */
    public void setHeight(String height) {
        this.height = height;
    }
    /**
     * @param inactiveClassName The inactiveClassName to set.
     */
    public void setInactiveClassName(String inactiveClassName) {
        this.inactiveClassName = inactiveClassName;
    }
    /**
     * @param text The text to set.
     */
    public void setText(String text) {
        this.text = text;
    }
    /**
     * @param width The width to set.
     */
    public void setWidth(String width) {
        this.width = width;
    }
}
