/*
 * When both the HTML folder and HTML.CNV are present, the class opens HTML.CNV and attaches mouse
 * listeners to Kas.picture: hovering over a clickable area shows a hand cursor, and a single click
 * loads the page that area names. displayBasedOnHTMLCNV looks up an input, with the "HTML"
 * environment added, in HTML.CNV. It copies the record it finds into currentHTMLFile and has the
 * inherited ClickAreaFind methods read coordinates and file names from it. It then recalls the
 * named image from the graphics store and shows it in dGraphic, sized to fit. The stream and
 * lookup fields are set only by htmlInit, so lookups rely on htmlEnab being true, which
 * displayHTMLDialog checks.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class HTML extends ClickAreaFind
	{
		/**
		 * Added to every mouse event's Y before hit-testing; at 0 the coordinates pass through
		 * unchanged.
		 */
		static final int YOFFSET = 0;
		/**
		 * These HTML.CNV handles stay null unless htmlInit ran, which happens only when htmlEnab
		 * is set true.
		 */
		RandomAccessFile streamHTML;Setupnew headerHTML;Environ envHTML;Virtual vHTML;File htmlFile;boolean htmlEnab;
		boolean inputFound; boolean graphicFound;
		/**
		 * Set true only for the duration of the KasMainUtil.getAndDisplaySelectedText call made
		 * from the click handler.
		 */
		boolean inHTMLMouseClick = false;
		File currentHTMLFile;RandomAccessFile currentHTMLstream;
		
		/**
		 * Any IOException here shows a dialog and ends the process, so callers never see a
		 * half-opened set of handles.
		 */
		private void htmlInit(JFrame f)
			{
				Debug.debugHeader("In htmlInit");int[] flagInt = new int[1]; byte flag=Constant.HTMLOUT;
				File newFile = new File(Kas.kasCNVFilesPath+"HTML.CNV");
				try
					{
						// When Kas.allUsers is set, HTML.CNV is opened read-only; otherwise it is
						// opened read-write.
						if(!Kas.allUsers)
							streamHTML = new RandomAccessFile(newFile,"rw");
						else
							streamHTML = new RandomAccessFile(newFile,"r");
						headerHTML = new Setupnew(streamHTML);
						headerHTML.rdhead(streamHTML);
						envHTML = new Environ();
						vHTML = new Virtual(streamHTML);
						// A scratch file that each lookup truncates and rewrites with the found
						// record; ClickAreaFind parses it by this same path.
						currentHTMLFile = new File(Kas.appDataHome+Kas.INFANDTESTPATH+"currentHTMLFile");
						currentHTMLstream = new RandomAccessFile(currentHTMLFile, "rw");
					} catch(IOException ex)
						{JOptionPane.showMessageDialog(f,"IOException error="+ex,"Encountered IOException",JOptionPane.INFORMATION_MESSAGE);System.exit(0);}
			}
		public HTML(JFrame f) 
			{
				Debug.debugHeader("In HTML Constructor");			Debug.debugOut("Kas.platform="+Kas.platform);
				Kas.curCursor = Cursor.DEFAULT_CURSOR;
				htmlFile = new File(Kas.parentDirString + "/" + "HTML");
				File newFile = new File(Kas.kasCNVFilesPath+"HTML.CNV");
				// If either is missing, htmlEnab stays false and no listeners are attached, so the
				// picture behaves as a plain image.
				if(htmlFile.exists() && newFile.exists()) // both the HTML folder and HTML.CNV exist
					{
						Debug.debugOut("HTML folder exists"); htmlEnab = true; htmlInit(f);Debug.debugOut("htmlInit completed");
						Kas.picture.addMouseListener(new MouseAdapter() 
							{
								public void mouseClicked(MouseEvent ev) 
									{
										// Only click counts of 1 act, so the second click of a
										// double click does not load a page a second time.
										if (ev.getClickCount() == 1)
											{	
												System.out.println("X="+ev.getX());System.out.println("Y="+(ev.getY()+YOFFSET));
												if(getNextPage(ev.getX(), ev.getY()+YOFFSET))
													{
														// After getNextPage returns true, curFileName loses
														// its last five characters, so "page2.html" becomes
														// "page2".
														Kas.inputHtml = curFileName.toString().substring(0,curFileName.length()-5);
														String newString=new String(Kas.inputHtml);
													    // Only the text shown in Kas.field gets "%20" turned
													    // into spaces, so "my%20page" appears as "my page"
													    // while Kas.inputHtml keeps the encoded form.
													    String newInputHTML = new String(newString.replaceAll("%20", " "));
														System.out.println("Next inputHtml="+newInputHTML);
														Kas.field.setText(newInputHTML);inHTMLMouseClick = true;KasMainUtil.getAndDisplaySelectedText();
														Kas.picture.requestFocus();inHTMLMouseClick = false;
													}
											}
									}
							}
							);
						Kas.picture.addMouseMotionListener(new MouseMotionAdapter() 
							{
								public void mouseMoved(MouseEvent ev1) 
									{
										// The cursor is compared before and after so that
										// setCursor runs only when the hover state changes, not on
										// every move.
										int oldCursor = Kas.curCursor;
										System.out.println("X="+ev1.getX());System.out.println("Y="+(ev1.getY()+YOFFSET));
										if(getNextPage(ev1.getX(), ev1.getY()+YOFFSET))
											Kas.curCursor = Cursor.HAND_CURSOR;
										else
											Kas.curCursor = Cursor.DEFAULT_CURSOR;
										if(oldCursor != Kas.curCursor)
											Kas.picture.setCursor(Cursor.getPredefinedCursor(Kas.curCursor));
									}
							}
							);
					}
				else 
					htmlEnab = false;
			} // HTML
		
		/**
		 * Returns true only when both the page record and its image were found; on IOException it
		 * shows a dialog and exits.
		 */
		public boolean displayBasedOnHTMLCNV(JFrame f,String input)
			{
				Debug.debugHeader("In displayBasedOnHTMLCNV");Debug.debugHeader("In displayBasedOnHTML input="+input);

				byte flag=Constant.HTMLOUT;int[] flagInt = new int[1];boolean enab_strip=false;
				try
					{
						// HTMLtoCNV stores each page under a key made the same way (environment
						// "HTML", level 1, added to the name), so the lookup key must be built
						// identically.
						envHTML.setenviron("HTML", 1);
						String inputAndEnviron=envHTML.addenviron(input);
						inputFound = vHTML.recall(flag,flagInt,enab_strip,inputAndEnviron,Kas.outputLen,Kas.outputRead,streamHTML,headerHTML);
						if(inputFound) // matching html file was found
							{
								Debug.debugOut("Found html file");
								// Truncation first removes leftovers of a longer previous page,
								// and the seek back to 0 lets the following parse read from the
								// start.
								currentHTMLstream.setLength(0);currentHTMLstream.write(Kas.outputRead,0,Kas.outputLen[0]);currentHTMLstream.seek(0);
								storeAllCoordsAndFileNames(Kas.appDataHome+Kas.INFANDTESTPATH+"currentHTMLFile");printAllCoordsAndFileNames(Kas.appDataHome+Kas.INFANDTESTPATH+"currentHTMLFile");
								String fileName = getImageFileName(htmlData);
								// Drops the last four characters to form the graphics key, so
								// "map.gif" is looked up as "map".
								String fileNameNoGif = fileName.substring(0,fileName.length()-4);
								flag = Constant.GIFOUT;
								graphicFound = Kas.vg.recall(flag,flagInt,enab_strip,fileNameNoGif,Kas.outputLen,Kas.outputRead,Kas.streamg,Kas.headerg);
								if(graphicFound)
									{
										Debug.debugOut("Graphic was found");
										// Only the first outputLen[0] bytes of the shared output
										// buffer belong to this image, so exactly that many are
										// copied.
										byte imageArray[] = new byte[Kas.outputLen[0]];
	    								for (int i = 0; i < imageArray.length; i++) 
	    									imageArray[i] = Kas.outputRead[i];
										ImageIcon imageArrayIcon = new ImageIcon(imageArray);
										Kas.picture.setIcon(imageArrayIcon);
										// Height divided by width: a 300-high, 400-wide image
										// gives 0.75.
										Kas.origAspectRatio = (float) Kas.picture.getBufferedImage().getHeight()/Kas.picture.getBufferedImage().getWidth();
										Kas.dGraphic.setTitle("KAS Clickable Graphics");
										int newWidth = 0; int newHeight = 0;
										int scrollBarSize = Kas.dGraphicScrollPane.getVerticalScrollBar().getWidth();
										// Each dimension is capped at the preferred pane size;
										// otherwise the image size plus the scroll bar width is
										// used. With a preferred width of 600 and a 15-pixel bar,
										// a 400-wide image gives 415 and an 800-wide image gives
										// 600.
										if(imageArrayIcon.getIconWidth() > Kas.dGraphicScrollPanePreferredWidth)
											newWidth = Kas.dGraphicScrollPanePreferredWidth;
										else
											newWidth = imageArrayIcon.getIconWidth() + scrollBarSize;
										if(imageArrayIcon.getIconHeight() > Kas.dGraphicScrollPanePreferredHeight)
											newHeight = Kas.dGraphicScrollPanePreferredHeight;
										else
											newHeight = imageArrayIcon.getIconHeight() + scrollBarSize;
										Kas.dGraphicScrollPane.setPreferredSize(new Dimension(newWidth,newHeight));
					        			Kas.dGraphic.pack();
										Kas.oldWidth = Kas.dGraphic.getWidth();
										// Only on the first display after a successful settings
										// read is the saved position restored; later displays keep
										// wherever the dialog now is.
										if(Kas.readSuccess && Kas.firstGraphicDisplay)
											{
												Debug.debugOut("This is first graphic display");
												Kas.dGraphic.setLocation(Kas.graphicPosition);
												Kas.firstGraphicDisplay = false;
											}
										Debug.debugOut("Set Graphic Visible in HTML");
										// The current location is written back so
										// Kas.graphicPosition always holds where the dialog last
										// appeared.
										Point graphicPosition = Kas.dGraphic.getLocation();
										Kas.graphicPosition = graphicPosition;
										// Focus is turned off while the dialog is shown so that
										// showing it does not pull focus from the main window,
										// then turned back on.
										Kas.dGraphic.setFocusableWindowState(false);
										Kas.dGraphic.setVisible(true);Kas.dGraphic.setFocusableWindowState(true);
									} // if(graphicFound)									
							}// if(inputFound)
						else // not found, so discard the current coordinates and file names
							{
								// Parsing the now-empty file resets the coordinate and file-name
								// data that mouse hits are tested against.
								currentHTMLstream.setLength(0);currentHTMLstream.seek(0);
								storeAllCoordsAndFileNames(Kas.appDataHome+Kas.INFANDTESTPATH+"currentHTMLFile");
							}
					} catch(IOException ex)
						{JOptionPane.showMessageDialog(f,"IOException error="+ex,"Encountered IOException",JOptionPane.INFORMATION_MESSAGE);System.exit(0);}
				if(inputFound && graphicFound)
					return true;
				else
					return false;
			} // displayBasedOnHTMLCNV
		
		public boolean displayHTMLDialog(JFrame f,String input)
			{
				Debug.debugOut("In HTML dialog display");boolean result=false;
				if(htmlEnab)
					{
						Debug.debugOut("html in displayHTMLDialog is enabled");
						result=displayBasedOnHTMLCNV(f, input);
						if(result && Kas.readSuccess && Kas.firstGraphicDisplay)
							{				
								Debug.debugOut("This is first graphic display");
								Kas.dGraphic.setLocation(Kas.graphicPosition);
								Kas.firstGraphicDisplay = false;
							}	
					}
				return result;
			}
		
			/**
			 * Looks the input up in the graphics store under flag HTMLOUT, with no environment prefix.
			 * It overwrites inputFound and Kas.outputRead.
			 */
			public boolean exists(JFrame f,String input)
			{
				byte flag=Constant.HTMLOUT;int[] flagInt = new int[1];boolean enab_strip=false;
				try
					{
						inputFound = Kas.vg.recall(flag,flagInt,enab_strip,input,Kas.outputLen,Kas.outputRead,Kas.streamg,Kas.headerg);
					} catch(IOException ex)
						{JOptionPane.showMessageDialog(f,"IOException error="+ex,"Encountered IOException",JOptionPane.INFORMATION_MESSAGE);System.exit(0);}
				return inputFound;
			}

	}
