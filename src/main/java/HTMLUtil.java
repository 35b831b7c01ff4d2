/*
 * Two static helpers fetch a document from a URI string and parse it with Swing's HTMLEditorKit.
 * getHTMLLinks collects anchor href and name attributes, and getHTMLText collects the text
 * content. Both catch URI, URL, parse and I/O errors, print them, and return whatever was gathered
 * before the failure. A failed fetch therefore gives an empty result instead of an exception.
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class HTMLUtil
{
  
  public HTMLUtil()
    { }
  
  // given a (uri) url, getHTMLLinks returns the href values of all anchors in the file.
  // The name attributes of the anchors are copied into the linkText param.
  public static String[] getHTMLLinks(String uriStr,String[] linkText)
    {
      System.out.println("In getHTMLLinks");
      List result = new ArrayList();
      List resultText = new ArrayList();
      try 
        {
          System.out.println("uriStr="+uriStr);
          URL url = (new URI(uriStr)).toURL();
          URLConnection conn = url.openConnection();
          Reader rd = new InputStreamReader(conn.getInputStream());
          
          EditorKit kit = new HTMLEditorKit();
          HTMLDocument doc = (HTMLDocument)kit.createDefaultDocument();
          // Makes the parser ignore meta charset tags instead of stopping with a
          // ChangedCharSetException partway through the read.
          doc.putProperty("IgnoreCharsetDirective", new Boolean(true));
          kit.read(rd,doc,0);
          rd.close();
          HTMLDocument.Iterator it = doc.getIterator(javax.swing.text.html.HTML.Tag.A);
          while (it.isValid()) 
            {
              SimpleAttributeSet s = (SimpleAttributeSet) it.getAttributes();
              System.out.println(s.toString());
              int count = s.getAttributeCount();
              System.out.println("Count="+count);
              String link = (String) s.getAttribute(javax.swing.text.html.HTML.Attribute.HREF);
              System.out.println("link="+link);
              String linkNameText = (String)s.getAttribute(javax.swing.text.html.HTML.Attribute.NAME);
              System.out.println("linkNameText="+linkNameText);
              
              // Names and hrefs are collected separately, so an anchor without one of them shifts
              // the two lists apart: anchors (href a, name x) and (href b, no name) give hrefs [a,
              // b] and names [x].
              if (linkNameText != null) {
                resultText.add(linkNameText);
              }
              if (link != null) 
                {
                  result.add(link);
                }
              it.next();
            }  
      } catch (MalformedURLException e)
        {System.out.println("MalformedURLException e="+e);}
      catch (URISyntaxException e1)
        {System.out.println("URISyntaxException e1="+e1);}
      catch (BadLocationException e)
         {System.out.println("BadLocaitonException e="+e);}
      catch (IOException e)
        {System.out.println("IOException e="+e);}
      System.out.println("resultText size="+resultText.size());
      System.out.println("result size="+result.size());
      // linkText must have room for every name found, or this loop throws
      // ArrayIndexOutOfBoundsException; slots past the last name are left as they were.
      for(int i=0;i<resultText.size();i++)
        linkText[i]=(String)resultText.get(i);
      
      return (String[]) result.toArray(new String[result.size()]);
    }
  
  // given an (uri) url, getHTMLText returns the plain text of the entire file.
  public static String getHTMLText(String uriStr)
    {
      // 100000 is only the starting capacity; the buffer grows as text is appended.
      final StringBuffer buf = new StringBuffer(100000);
      try 
        {
          // getReader is overridden so the parser feeds this callback instead of building the
          // document, and only handleText is kept. Text runs are therefore joined with no
          // separator: "<p>Hi</p><p>there</p>" yields "Hithere".
          HTMLDocument doc = new HTMLDocument() 
            {
              public 
              HTMLEditorKit.ParserCallback getReader(int pos) 
              { 
                return new HTMLEditorKit.ParserCallback() {
                    public void handleText(char[] data, int pos) 
                    {
                      buf.append(data);
                    }
                  }; 
              }
            };
          URL url = (new URI(uriStr)).toURL();
          URLConnection conn = url.openConnection();
          // No charset is given, so bytes are decoded with the platform default charset.
          Reader rd = new InputStreamReader(conn.getInputStream());
          EditorKit kit = new HTMLEditorKit();
          doc.putProperty("IgnoreCharsetDirective", new Boolean(true));
          kit.read(rd, doc, 0);
        } catch (MalformedURLException e) 
          {Debug.debugOut("MalformedURLException e="+e);} 
      catch (URISyntaxException e) 
        {Debug.debugOut("URISyntaxException e="+e);} 
      catch (BadLocationException e) 
      {Debug.debugOut("BadLocationException e="+e);} 
      catch (IOException e) 
        {Debug.debugOut("IOException e="+e);}
      return buf.toString();
    }
  
}
