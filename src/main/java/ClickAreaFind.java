/*
 * Parses an HTML image map into clickable regions and tests screen points against them.
 * storeAllCoordsAndFileNames reads the whole file into a string, then repeatedly takes the quoted
 * value after "area href=" and the quoted value after "coords=". It splits the coords into x,y
 * pairs in the shared x and y buffers and stores the name and a Polygon alternately in
 * fileNamesAndPolygons. A one-element array, index, acts as the cursor that each helper reads and
 * advances. getNextPage needs that list filled first; getImageFileName takes the string that
 * storeAllCoordsAndFileNames returns.
 */
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ClickAreaFind
{
	RandomAccessFile mapFile;
	String htmlData;
	Polygon curPolygon;
	Rectangle curRectangle;
	/**
	 * After getNextPage returns true, this holds the name paired with the region that was hit.
	 */
	StringBuffer curFileName;
	StringBuffer curHtmlCoords;
	StringBuffer imageFileName;
	LinkedList fileNamesAndPolygons;	// Holds file name strings alternating with their polygons
	int index[];	// Last position where we were in the file [0]=index
	/**
	 * These buffers cap a region at 50 coordinate pairs, and they are overwritten for each region.
	 */
	int x[];	// X values (temporary)
	int y[];	// Y values (temporary)
	int nPoints[];	// Number of data points

	public ClickAreaFind()
	{
		Debug.debugHeader("In ClickAreaFile constructor");
		fileNamesAndPolygons=new LinkedList();
		nPoints=new int[1];
		index=new int[1];
		x=new int[50];
		y=new int[50];
		curFileName=new StringBuffer();
		curHtmlCoords=new StringBuffer();
		imageFileName=new StringBuffer();
	}

	private String getHtmlData(RandomAccessFile file)
	{
		Debug.debugHeader("In getHtmlData");
		byte[] htmlBytes=null;
		try	{
			// The whole file is read at once and decoded with the platform default charset.
			htmlBytes=new byte[(int)file.length()];
			file.seek(0);
			file.read(htmlBytes);
		}
		catch (IOException ex) {
			System.out.println("IOException="+ex);
		}
		return new String(htmlBytes);
	}

	private void getNextFileName(String htmlData,int[] index,StringBuffer curFileName)
	{
		Debug.debugHeader("In getNextFileName");
		// A miss gives -1+5=4, which fails the check below and moves the cursor to the end so the
		// caller stops.
		int hrefIndex=htmlData.indexOf("area href=",index[0])+5;
		Debug.debugOut("hrefIndex="+hrefIndex);
		if (hrefIndex<5 || hrefIndex>htmlData.length()) {
			index[0]=htmlData.length();
			return;
		}
		int stringStart=htmlData.indexOf('"',hrefIndex)+1;
		Debug.debugOut("String start="+stringStart);
		if (stringStart<0 || stringStart>htmlData.length()) {
			index[0]=htmlData.length();
			return;
		}
		int stringEnd=htmlData.indexOf('"',stringStart);
		Debug.debugOut("String end="+stringEnd);
		if (stringEnd<0 || stringEnd>htmlData.length()) {
			index[0]=htmlData.length();
			return;
		}
		curFileName.setLength(0);
		for (int i=stringStart; i<stringEnd; i++) {
			curFileName.append(htmlData.charAt(i));
		}
		Debug.debugOut("File name="+curFileName.toString());
		// The cursor moves just past the closing quote, so the next search starts after this name.
		index[0]=stringEnd+1;
	}

	private void getNextHtmlCoords(String htmlData,int[] index,StringBuffer curHtmlCoords)
	{
		Debug.debugHeader("In getNextHtmlCoords");
		int coordsIndex=htmlData.indexOf("coords=",index[0])+7;
		if (coordsIndex<7 || coordsIndex>htmlData.length()) {
			index[0]=htmlData.length();
			return;
		}
		int stringStart=htmlData.indexOf('"',coordsIndex)+1;
		if (stringStart<1 || stringStart>htmlData.length()) {
			index[0]=htmlData.length();
			return;
		}
		int stringEnd=htmlData.indexOf('"',stringStart);
		if (stringEnd<0 || stringEnd>htmlData.length()) {
			index[0]=htmlData.length();
			return;
		}
		Debug.debugOut("String start="+stringStart);
		Debug.debugOut("String end="+stringEnd);
		curHtmlCoords.setLength(0);
		for (int i=stringStart; i<stringEnd; i++) {
			curHtmlCoords.append(htmlData.charAt(i));
		}
		// The cursor is left on the first character inside the quotes so that the x,y parsing
		// starts there.
		index[0]=stringStart;
	}

	private void getNextXY(String htmlData,int[] index,int xyPairNum,int[] xValue,int[] yValue,int htmlCoordsMax)
	{
		Debug.debugHeader("In getNextXY");
		// Find first x value
		int startXIndex=index[0];
		// x runs from the cursor to the next comma; if there is no comma, or it lies beyond the
		// coords, the end of the coords is used instead.
		int nextYIndex=htmlData.indexOf(',',index[0]);
		index[0]=nextYIndex;
		if (nextYIndex<0 || nextYIndex>htmlCoordsMax) {
			nextYIndex=htmlCoordsMax;
			index[0]=htmlCoordsMax;
		}
		Debug.debugOut("Right before substring nextYIndex="+nextYIndex+" htmlCoordsMax="+htmlCoordsMax);
		try {
			// A value that is not a plain integer, for example one with a space before its comma,
			// makes the program exit.
			xValue[xyPairNum]=Integer.parseInt(htmlData.substring(startXIndex,nextYIndex));
		}
		catch (NumberFormatException nfe) {
			System.out.println("Number format exception="+nfe);
			System.exit(0);
		}
		// Skips any run of commas and spaces, so "10, 20" parses like "10,20".
		while (htmlData.charAt(index[0])==',' || htmlData.charAt(index[0])==' ') {
			index[0]++;
		}
		// Now the y coordinate
		int startYIndex=index[0];
		Debug.debugOut("startX="+startXIndex+" endX="+nextYIndex);
		Debug.debugOut("X="+x[xyPairNum]);
		int nextXIndex=htmlData.indexOf(',',index[0]);
		index[0]=nextXIndex;
		Debug.debugOut("Before check max, nextXIndex="+nextXIndex+" htmlCoordsMax="+htmlCoordsMax);
		// Clamping makes the last y end at the closing quote; the skip loop then stops on that
		// quote.
		if (nextXIndex<0 || nextXIndex>htmlCoordsMax) {
			nextXIndex=htmlCoordsMax;
			index[0]=htmlCoordsMax;
		}
		Debug.debugOut("Right before substring startY="+startYIndex+" endY="+nextXIndex+" htmlCoordsMax="+htmlCoordsMax);
		try {
			yValue[xyPairNum]=Integer.parseInt(htmlData.substring(startYIndex,nextXIndex));
		}
		catch (NumberFormatException nfe) {
			System.out.println("Number format exception="+nfe);
			System.exit(0);
		}
		while (htmlData.charAt(index[0])==',' || htmlData.charAt(index[0])==' ') {
			index[0]++;			// Could be more than one ','
		}
		Debug.debugOut("Y start="+startYIndex+" Y end="+nextXIndex);
		Debug.debugOut("Y="+y[xyPairNum]);
	}

	private void getAllXYinCoords(String htmlData,int[] index,int htmlCoordsMax,int[] nPoints)
	{
		Debug.debugHeader("In getAllXYinCoords");
		nPoints[0]=0;
		// For coords="10,20,30,40" the first call reads (10,20) and the second reads (30,40) and
		// leaves the cursor at the end, so nPoints is 2.
		while (index[0]<htmlCoordsMax) {
			Debug.debugOut("Index="+index[0]+" nPoints[0]="+nPoints[0]);
			getNextXY(htmlData,index,nPoints[0],x,y,htmlCoordsMax);
			nPoints[0]++;
			Debug.debugOut("After nPoints[0] increment, index[0]="+index[0]+" htmlCoordsMax="+htmlCoordsMax);
		}
	}

	public String storeAllCoordsAndFileNames(String pathName) throws IOException
	{
		Debug.debugHeader("storeAllCoordsAndFileNames");
		Debug.debugOut("File path name="+pathName);
		Debug.debugOut("Right before try");
		try {
			File fileName=new File(pathName);
			mapFile=new RandomAccessFile(fileName,"r");
		}
		catch (IOException ex) {
			System.out.println("IOException="+ex);
			// Without the map file there is nothing to parse; the caller reports it.
			throw ex;
		}
		Debug.debugOut("Right after try");
		// The cursor is reset so that repeated calls parse from the start of the file.
		index[0]=0;
		Debug.debugOut("Before getHtmlData");
		htmlData=getHtmlData(mapFile);
		Debug.debugOut("File length="+htmlData.length());
		// Regions from an earlier map are discarded before parsing.
		fileNamesAndPolygons.clear();
		System.out.println("Afte clear Num polygons="+fileNamesAndPolygons.size());
		while (index[0]<htmlData.length()) {
			getNextFileName(htmlData,index,curFileName);		// Get next file name to go to if click on it
			// No further "area href=" was found, so the name just read is not stored.
			if (index[0]>=htmlData.length()) {
				return htmlData;
			}
			Debug.debugOut("Index after getNextFileName="+index[0]);
			Debug.debugOut("File Name Stored="+curFileName.toString());
			fileNamesAndPolygons.addLast(curFileName.toString());
			getNextHtmlCoords(htmlData,index,curHtmlCoords);
			Debug.debugOut("HTML Coordinates="+curHtmlCoords.toString());
			Debug.debugOut("Index after getNextHtmlCoords="+index[0]);
			// The limit is the position of the closing quote: the start of the value inside the
			// quotes plus its length.
			getAllXYinCoords(htmlData,index,index[0]+curHtmlCoords.length(),nPoints);
			// Each region is stored right after its file name, giving the pattern name, polygon,
			// name, polygon.
			curPolygon=new Polygon(x,y,nPoints[0]);
			fileNamesAndPolygons.addLast(curPolygon);
			System.out.println("Num polygons="+fileNamesAndPolygons.size()/2);
		}
		return htmlData;
	}

	// Replace each %20 in the file name with a regular space

	public String convertHTMLSpaceToRegularSpace(String origFileName)
	{
		CharSequence inputStr=origFileName;
		String patternStr="%20";
		String replacementStr=" ";
		// Compile regular expression
		Pattern pattern=Pattern.compile(patternStr);
		// Replace all occurrences of pattern in input
		Matcher matcher=pattern.matcher(inputStr);
		// "My%20Map.gif" becomes "My Map.gif"; only %20 is converted.
		String output=matcher.replaceAll(replacementStr);
		return output;
	}

	public String getImageFileName(String htmlData)
	{
		int[] index=new int[1];
		Debug.debugHeader("In getImageFileName");
		// Only the first "src=" in the file is used.
		int imageNameIndex=htmlData.indexOf("src=",index[0])+4;
		Debug.debugOut("imageNameIndex="+imageNameIndex);
		int stringStart=htmlData.indexOf('"',imageNameIndex)+1;
		Debug.debugOut("String start="+stringStart);
		int stringEnd=htmlData.indexOf('"',stringStart);
		Debug.debugOut("String end="+stringEnd);
		imageFileName.setLength(0);
		for (int i=stringStart; i<stringEnd; i++) {
			imageFileName.append(htmlData.charAt(i));
		}
		Debug.debugOut("File name="+imageFileName.toString());
		index[0]=stringEnd+1;
		Debug.debugOut("Image file name="+imageFileName);
		// Now replace '%20' with spaces
		String imageFileNameModifiedString=convertHTMLSpaceToRegularSpace(imageFileName.toString());
		return imageFileNameModifiedString;
	}

	public void printAllCoordsAndFileNames(String PathName)
	{
		Debug.debugHeader("In printAllCoordsAndFileNames");
		for (int i=0; i<fileNamesAndPolygons.size();) {
			String fileName1=(String)fileNamesAndPolygons.get(i);
			Debug.debugOut("File name="+fileName1);
			i++;
			Polygon poly1=(Polygon)fileNamesAndPolygons.get(i);
			i++;
			int[] xPoints=poly1.xpoints;
			int[] yPoints=poly1.ypoints;
			int npoints=poly1.npoints;
			for (int j=0; j<npoints; j++) {
				Debug.debugOut("x="+xPoints[j]);
				Debug.debugOut("y="+yPoints[j]);
			}
		}
		Debug.debugOut("Number of clickable regions="+fileNamesAndPolygons.size());
	}

	public boolean getNextPage(int x,int y)
	{
		Debug.debugHeader("getNextPage");
		// Entries are read two at a time, a name followed by its polygon, so the first region in
		// file order that contains the point wins.
		for (int i=0; i<fileNamesAndPolygons.size();) {
			String fileName=(String)fileNamesAndPolygons.get(i);
			curFileName=new StringBuffer(fileName);
			Debug.debugOut("FileName="+fileName);
			i++;
			curPolygon=(Polygon)fileNamesAndPolygons.get(i);
			for (int j=0; j<curPolygon.npoints; j++) {
				Debug.debugOut("x["+j+"]="+curPolygon.xpoints[j]);
				Debug.debugOut("y["+j+"]="+curPolygon.ypoints[j]);
			}
			i++;
			// Now compare with polygon or rectangle here
			if (curPolygon.npoints==2) {	// Its one of our rectangles
				curRectangle=curPolygon.getBounds();
				if (curRectangle.contains(x,y) ) {
					return true;
				}
			}
			else if (curPolygon.contains(x,y)) {
				Debug.debugOut("Next page="+curFileName.toString());
				return true;
			}
		}
		// When nothing matches, curFileName still holds the name of the last region checked.
		return false;			// No region found
	}
}
