/*
 * Starts an embedded Tomcat that serves one webapp folder at the root context and returns it
 * running. The tests call start and stop the server themselves; main serves the example pages on
 * 8080 and blocks until shutdown.
 */
package org.ralvolin.taglibs.tab;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * Starts embedded Tomcat 9, the JSP container that hosts the tags, serving a webapp folder. The
 * TLD is found in target/classes/META-INF as it would be in the jar.
 */
public class ExampleServer {
    public static Tomcat start(int port, String webapp) throws Exception {
        Tomcat tomcat = new Tomcat();
        // Each port gets its own work directory, so port 0 from the tests uses target/tomcat.0.
        tomcat.setBaseDir(new File("target/tomcat." + port).getAbsolutePath());
        tomcat.setPort(port);
        // Calling getConnector creates the default HTTP connector, without which nothing listens
        // on the port.
        tomcat.getConnector();
        Context context = tomcat.addWebapp("", new File(webapp).getAbsolutePath());
        ((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
        // Lets the webapp load classes from the launching classpath.
        tomcat.getServer().setParentClassLoader(ExampleServer.class.getClassLoader());
        tomcat.start();
        return tomcat;
    }

    public static void main(String[] args) throws Exception {
        Tomcat tomcat = start(8080, "src/example/webapp");
        System.out.println("Serving the example at http://localhost:8080/ (Ctrl-C stops it)");
        tomcat.getServer().await();
    }
}
