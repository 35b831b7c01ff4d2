/*
 * Keeps a stack of string segments, one slot per level up to Constant.MAXLEVEL, and `level` counts
 * how many of them are active. setenviron pushes a segment and popLevel drops one. addenviron,
 * inputenviron, getEnvironString and getEnvironStringNoSep each join segments 0 to level-1 in
 * order, with or without a ":" after each.
 */
import java.io.Serializable;

public class Environ implements Serializable
{
	/**
	 * Each slot starts as a single space, so nxt_environ_lev_len returns 1 for a slot that has
	 * never been set.
	 */
	StringBuffer[] environment = new StringBuffer[Constant.MAXLEVEL];
	/**
	 * Number of active segments; it is also the index that the next setenviron overwrites.
	 */
	int level;

	public Environ()
	{
		//initialize environment
		for (int i = 0; i < Constant.MAXLEVEL; i++)
		{
			environment[i] = new StringBuffer(" ");
		}
		level = 0;
	}

	public int getLevel()
	{
		return level;
	}
	
	public void setLevel(int lev)
	{
		level = lev;
	}
	
	public int nxt_environ_lev_len(int nxtlev)
	{
		return environment[nxtlev].length();
	}

	public String addenviron(String input)
	{
		Debug.debugHeader("In addenviron");
		Debug.debugOut("Level=" + level + ",input=" + input);
		Debug.debugOut("Environment table=");
		penvirontable();
		
		Debug.debugOut("1");
		StringBuffer stringBufferTmp = new StringBuffer();
		Debug.debugOut("2");
		stringBufferTmp.setLength(0);
		Debug.debugOut("3");
		for (int i = 0; i < level; i++)
		{
			stringBufferTmp.append(environment[i].toString());
		}
		Debug.debugOut("4");
		stringBufferTmp.append(input);
		Debug.debugOut("5");

		return stringBufferTmp.toString();
	}

	public String inputenviron()
	{
		StringBuffer input = new StringBuffer();
		
		input.setLength(0);
		for (int i = 0; i < level; i++)
		{
			input.append(environment[i].toString());
		}
		return (new String(input));
	}

	public void setenviron(String string, int max_level)
	{
		// The push happens only below max_level. GIFtoCNV passes 0 here, so the call stores
		// nothing and level stays unchanged.
		if (level < max_level)
		{
			environment[level].setLength(0);
			environment[level].append(string);
			level++;
		}
	}

	public void penvirontable()
	{
		Debug.debugHeader("In penvirontable");
	}

	public void displayEnvirontable()
	{
		Debug.debugHeader("In displayEnvirontable");
	}

	public void displayEnviron()
	{
	} // displayEnviron

	public String getEnvironString()
	{
		StringBuffer environStringBuffer = new StringBuffer();
		// For segments "A" and "B" this gives "A:B:", with a trailing separator. At level 0 it
		// gives an empty string.
		for (int i = 0; i < level; i++)
		{
			environStringBuffer.append(environment[i].toString());
			environStringBuffer.append(":");
		}
		return environStringBuffer.toString();
	}

	public String getEnvironStringNoSep()
	{
		StringBuffer environStringBuffer = new StringBuffer();
		for (int i = 0; i < level; i++)
		{
			environStringBuffer.append(environment[i].toString());
		}
		return environStringBuffer.toString();
	}

	public void popLevel()
	{
		// Keeps level from going below zero when pops outnumber pushes.
		if (level > 0)
			level--;
	}
}
