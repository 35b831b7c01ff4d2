import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * REST client of the activation server. Each call asks the server for one operation on a serial
 * number and product id, and returns "Success" or the text to show the user. The server answers
 * with its result on the first line and the number of remaining activations on the second.
 * The server's address is the system property kas.activationServer.
 */
public class GetRestClient
{
  static final int TIMEOUT = 10000;
  String serverURL = System.getProperty("kas.activationServer", "http://localhost:8080/activation");


  public String getNumberOfRemainingActivations(String serialNumber, String productID, int[] numberOfRemainingActivations)
  {
    return request("remaining", serialNumber, productID, numberOfRemainingActivations);
  }


  public String decrement(String serialNumber, String productID, int[] numberOfRemainingActivations)
  {
    return request("decrement", serialNumber, productID, numberOfRemainingActivations);
  }


  public String increment(String serialNumber, String productID, int[] numberOfRemainingActivations)
  {
    return request("increment", serialNumber, productID, numberOfRemainingActivations);
  }


  String request(String operation, String serialNumber, String productID, int[] numberOfRemainingActivations)
  {
    Debug.debugHeader("In GetRestClient " + operation);
    try
    {
      URL url = new URL(serverURL + "/" + operation
          + "?serialNumber=" + URLEncoder.encode(serialNumber, StandardCharsets.UTF_8)
          + "&productID=" + URLEncoder.encode(productID, StandardCharsets.UTF_8));
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setConnectTimeout(TIMEOUT);
      connection.setReadTimeout(TIMEOUT);
      int status = connection.getResponseCode();
      InputStream in = (status < 400) ? connection.getInputStream() : connection.getErrorStream();
      String body = (in == null) ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
      connection.disconnect();
      String[] lines = body.split("\n");
      if (lines.length > 1)
        numberOfRemainingActivations[0] = Integer.parseInt(lines[1].trim());
      if (status != HttpURLConnection.HTTP_OK || lines[0].trim().length() == 0)
        return "The activation server answered " + status + " " + body.trim();
      return lines[0].trim();
    }
    catch (IOException | RuntimeException e)
    {
      Debug.debugOut("GetRestClient exception=" + e);
      return "Could not reach the activation server at " + serverURL + ": " + e;
    }
  }
}  // end GetRestClient
