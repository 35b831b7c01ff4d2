import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.Timer;

/**
 * Shows the splash for one second, then opens exactly one of the welcome dialog, a demo dialog,
 * the speller tutorial or the main window.
 */
public class SplashStatic 
{
	/*
	 * The timer times out after 1000 ms and then stops itself,
	 * so it only fires once to close the splash screen.
	 */
	public Timer timer1 = new Timer(1000, 
								new ActionListener()
 								{
 									public void actionPerformed(ActionEvent e)
									{
										Debug.debugOut("Splash timer timed out");
										timer1.stop();
										Kas.splash.setVisible(false);


										/*
										 * Show the welcome dialog on the first run, otherwise the demo
										 * dialogs if a demo is set and not overridden, otherwise start
										 * the speller tutorial or the main window.
										 */
										
										
										if (isFirstTime() )
										{
											Kas.welcome.displayWelcomeDialog(Kas.f);

										}
										else if (Kas.demoTime.chkDemoSetAndNotTimedOutAndNotOverridden() )
										{
											Kas.demoDialogNotTimedOut.displayDemoDialogNotTimedOut(Kas.f);
											
										}
										else if (Kas.demoTime.chkDemoSetAndTimedOutAndNotOverridden() )
										{
											System.out.println("ChkDemoSetAndTimedOutAndNotOverriden");
											Kas.demoDialogTimedOut.displayDemoDialogTimedOut(Kas.f);
											
										}
										else if (Kas.PRODUCTID.startsWith("SPEL"))
										{
											Kas.spellerTutorial1.openURLandReportErrors("http://www.tutorial-host.example/SAI2013.3/mainmenu.htm");
											 Kas.inMainRoutine = false;
											 // Mark the product as run before exiting, because
											 // nothing after System.exit executes.
											 if (KasMainUtil.isFirstTime() )
											 {
											    KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
											 }
											 Setup.getSavedInfo();
											 Setup.saveInfoAndStore();
											 // The JVM ends here, so the speller branch never
											 // shows the main window.
											 System.exit(0);

										}
										else   									
									   {
	 									try
									     {
											Debug.debugOut("Start mainInit");

	 										KasMainLine.mainInit();
									     }
									        catch (IOException ioe) 
									        {
										           Debug.debugOut("Error running mainInit");
									        }
										    // This runs even when mainInit throws, so the main
										    // window is shown either way.
										    Debug.debugOut("Finished mainInit");

										    Kas.f.setVisible(true);
										    System.out.println("After f setvisible");
								    		Kas.inMainRoutine = false;
									    }  //else f is ready to be opened
									}
								});			
	public static File gifFile;
	
	public void playMovie()
	{
   	 	Debug.debugHeader("In static splash playMovie");

   	 	KasMainUtil.setupSplashScreen();

		timer1.start();

	}  // End playMovie
	
	

	//========================================================
	public static boolean isFirstTime()
	//========================================================
	{
		// Returns false only when the profile test file starts with a UTF string equal to
		// PRODUCTID. A missing, empty or unreadable file leaves stringRead empty and counts as a
		// first run.
		File origFileTest = null;
		File newFileTest = null;
		String stringRead = new String();
		RandomAccessFile test = null;
		RandomAccessFile origTestRandomAccessFile = null;
		RandomAccessFile newTestRandomAccessFile = null;
		
		
		try
		{
		File allUsersProfileDir = new File(Kas.allUsersProfileHome+Kas.INFANDTESTPATH);
		
		origFileTest = new File(Kas.parentDirString+"/test");
		newFileTest = new File(Kas.allUsersProfileHome+Kas.INFANDTESTPATH+"test");
		Debug.debugOut("newFilePath="+newFileTest.getAbsolutePath());

		Debug.debugOut("allUsersProfileDir="+allUsersProfileDir.getAbsolutePath());
		Debug.debugOut("allUsersProfileDir.exists()="+allUsersProfileDir.exists());
		 
		if (allUsersProfileDir.exists() == false )
		{
			// The test file is created only when the profile directory is missing. If the original
			// test file cannot be opened, the exception skips creating the new one. A newly
			// created file is empty, so readUTF fails and a first run is reported.
			allUsersProfileDir.mkdirs();
		 
			/*
			 * Make the profile directory, check that the original test file
			 * can be opened and create the test file in the profile directory.
			 */
			origTestRandomAccessFile = new RandomAccessFile(origFileTest, "r");
			Debug.debugOut("origFilePath="+origFileTest.getAbsolutePath());

			Debug.debugOut("newFileTest="+newFileTest);
            newTestRandomAccessFile = new RandomAccessFile(newFileTest, "rw");
			Debug.debugOut("newFilePath="+newFileTest.getAbsolutePath());

			Debug.debugOut("Make subdirectories for test");
		} 
        
		test = new RandomAccessFile(Kas.allUsersProfileHome+Kas.INFANDTESTPATH+"test", "r");
		stringRead = test.readUTF();         
	
		} //end try on entire if for opening the file
		catch (IOException e)
		{
			Debug.debugOut("IOException="+e);

		}
		
			
		if (stringRead.equals(Kas.PRODUCTID))
		{
			return false;
		}
		else
			return true;	
		
	} //End isFirstTime;	
		
}
