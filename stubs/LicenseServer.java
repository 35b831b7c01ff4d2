import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the licence (activation) server that GetRestClient talks to. It answers every
 * request under /activation on this machine and always refuses activation.
 * Start: java -cp KAS.jar LicenseServer [port]   (default port 8080)
 */
public class LicenseServer
{
  public static final String REFUSAL = "Activation refused: this licence server stand-in activates no serial number.";


  public static HttpServer start(int port) throws IOException
  {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/activation", exchange -> {
      URI uri = exchange.getRequestURI();
      System.out.println("LicenseServer request " + uri);
      byte[] body = (REFUSAL + "\n0\n").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody())
      {
        out.write(body);
      }
    });
    server.start();
    return server;
  }


  public static void main(String[] args) throws IOException
  {
    int port = (args.length > 0) ? Integer.parseInt(args[0]) : 8080;
    start(port);
    System.out.println("LicenseServer listening on http://localhost:" + port + "/activation");
  }
}  // end LicenseServer
