/*
 * Runs the tag pages of src/test/webapp in an embedded Tomcat that is shared by all tests, started
 * once before them and stopped after. Each test fetches a page over HTTP and pulls the strip, tab
 * headers, spacers and bodies out of the HTML with regular expressions. The tests then compare the
 * captured widths, classes and texts with the expected values. The error-page test checks that a
 * failing tag turns into a 500 response naming the exception.
 */
package org.ralvolin.taglibs.tab;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Requests the JSP pages of src/test/webapp from the real container and reads the HTML back. */
public class TabTagsTest {
    /**
     * Groups: header width, CSS class, label text.
     */
    private static final Pattern HEADER = Pattern.compile("<td width='(\\d+)' class='([^']*)' onMouseOver='tabHover\\(this\\)'"
            + " onMouseOut='tabUnHover\\(this\\)' onClick='tabActive\\(this\\)'>([^<]*)</td>");
    /**
     * Groups: spacer cell width, class, spacer image width.
     */
    private static final Pattern SPACER = Pattern.compile("<td width='(\\d+)' class='([^']*)'><img src='[^']*' width='(\\d+)'");
    /**
     * Groups: body div class, table height, table width, body text.
     */
    private static final Pattern BODY = Pattern.compile("<div class='([^']*)' id='[^']*'>\\s*<table border='0' height='([^']*)'"
            + " width='(\\d+)'>\\s*<tr>\\s*<td valign='top'>([^<]*)</td>");
    /**
     * Groups: strip table width, class.
     */
    private static final Pattern STRIP = Pattern.compile("<table width='(\\d+)' border='0' cellspacing='0' cellpadding='0' class='([^']*)'>");

    private static Tomcat tomcat;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the connector pick any free port, which get reads back through getLocalPort.
        tomcat = ExampleServer.start(0, "src/test/webapp");
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    /** The status code, a new line, then the page or the error report. */
    private static String get(String page) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/" + page).openConnection();
        int status = c.getResponseCode();
        try (InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream()) {
            // The "\A" delimiter makes the whole stream a single token; an empty body makes next
            // throw NoSuchElementException.
            return status + "\n" + new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Each match of the pattern, its groups joined by spaces. */
    private static List<String> find(Pattern pattern, String html) {
        List<String> found = new ArrayList<>();
        for (Matcher m = pattern.matcher(html); m.find(); ) {
            StringBuilder s = new StringBuilder(m.group(1));
            // Only groups after the first are trimmed, so the whitespace around a body text is
            // dropped. A default header yields "111 tabactive T1".
            for (int i = 2; i <= m.groupCount(); i++) s.append(' ').append(m.group(i).trim());
            found.add(s.toString());
        }
        return found;
    }

    @Test
    public void rendersTabViewWithDefaults() throws Exception {
        String html = get("default.jsp");
        List<String> headers = new ArrayList<>(), bodies = new ArrayList<>();
        // Seven tabs, and only the first is active. The header widths add up to 7 × 111 = 777,
        // which leaves 3 of the 780-wide strip for the one spacer.
        for (int i = 1; i <= 7; i++) {
            headers.add("111 " + (i == 1 ? "tabactive" : "tabinactive") + " T" + i);
            bodies.add((i == 1 ? "tabbodyactive" : "tabbodyinactive") + " 300 774 body " + i);
        }
        assertEquals(asList("780 normalTable"), find(STRIP, html));
        assertEquals(headers, find(HEADER, html));
        assertEquals(asList("3 tabspace 3"), find(SPACER, html));
        assertEquals(bodies, find(BODY, html));
    }

    @Test
    public void tabSettingsOverrideTheView() throws Exception {
        String html = get("pertab.jsp");
        assertEquals(asList("250 on A", "150 off B", "50 tabactive C", "150 tabinactive D"), find(HEADER, html));
        // 250 + 150 passes 300, so the first spacer is 0; 50 + 150 leaves 100.
        assertEquals(asList("0 tabspace 0", "100 tabspace 100"), find(SPACER, html));
        assertEquals(asList("tabbodyactive 50 294 a", "tabbodyinactive 300 294 b", "tabbodyactive 300 294 c", "tabbodyinactive 300 294 d"),
                find(BODY, html));
    }

    @Test
    public void viewSettingsApply() throws Exception {
        String html = get("view.jsp");
        assertEquals(asList("200 strip"), find(STRIP, html));
        assertEquals(asList("100 on A", "100 off B"), find(HEADER, html));
        assertEquals(asList("0 gap 0"), find(SPACER, html));
        assertEquals(asList("shown 300 194 a", "hidden 300 194 b"), find(BODY, html));
    }

    @Test
    public void contentOutsideTabsComesAboveTheStrip() throws Exception {
        String html = get("default.jsp");
        int text = html.indexOf("Outside the tabs");
        // The body starts with the status line, so a match is never at index 0; text > 0 rules out
        // indexOf's -1. The check also requires the text to come before the first table.
        assertTrue(text > 0 && text < html.indexOf("<table"));
        // The first and last occurrence are the same, so the text appears exactly once.
        assertEquals(text, html.lastIndexOf("Outside the tabs"));
    }

    @Test
    public void pooledHandlersStartWithNoTabs() throws Exception {
        String html = get("reuse.jsp");
        assertEquals(asList("390 tabactive A", "390 tabinactive B", "390 tabactive C", "390 tabinactive D"), find(HEADER, html));
        assertEquals(asList("tabbodyactive 300 774 a", "tabbodyinactive 300 774 b", "tabbodyactive 300 774 c", "tabbodyinactive 300 774 "),
                find(BODY, html));
        // A second request must give byte-identical output, so tabs left in a pooled handler from
        // the first request would show up as a difference.
        assertEquals(html, get("reuse.jsp"));
    }

    @Test
    public void errorPathsFailTheRequest() throws Exception {
        String noView = get("notab.jsp"), badWidth = get("badwidth.jsp");
        // The response text is the assertion message, so a failure prints the error report.
        assertTrue(noView, noView.startsWith("500\n") && noView.contains("java.lang.NullPointerException"));
        assertTrue(badWidth, badWidth.startsWith("500\n") && badWidth.contains("java.lang.NumberFormatException"));
    }
}
