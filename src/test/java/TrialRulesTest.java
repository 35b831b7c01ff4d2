import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** The rules the trial and activation rest on: serial numbers, the trial clock, the first-run marker. */
public class TrialRulesTest {
  static final long DAY = 86400000L;

  @Before
  public void allUsersFolder() throws Exception {
    Kas.allUsersProfileHome = Files.createTempDirectory("kasallusers").toString();
    Kas.PRODUCTID = "GENDIC01";
    Kas.enabDemoTimeout = false;
  }

  /** Writes the trial clock as DemoTime keeps it: the start time, then the flag. */
  static void clock(long start, long flag) throws Exception {
    File dir = new File(Kas.allUsersProfileHome + "/Inductel/Kas/k1112200");
    dir.mkdirs();
    try (RandomAccessFile file = new RandomAccessFile(new File(dir, Kas.PRODUCTID + ".txt"), "rw")) {
      file.writeLong(start);
      file.writeLong(flag);
    }
  }

  @Test
  public void serialNumbersThatAreShortOrFailTheirChecksumAreRejected() {
    ActSNDialog dialog = new ActSNDialog(null);
    assertFalse(dialog.isValidSN("1234-5678"));
    assertFalse(dialog.isValidSN("0000-1111-2222-3333"));
    assertTrue(dialog.isDemoCode("1111-2222-3333-4444"));
    assertFalse(dialog.isValidSN("1111-2222-3333-4444"));
  }

  @Test
  public void theTrialStartsOnceAndCountsDownItsDays() throws Exception {
    DemoTime demoTime = new DemoTime();
    assertEquals("-1", demoTime.getDaysRemaining());
    assertFalse(demoTime.chkDemoSetAndTimedOutAndNotOverridden());
    assertFalse(demoTime.chkSetDemoTime());
    Thread.sleep(5);
    assertEquals("21", demoTime.getDaysRemaining());
    assertTrue(demoTime.chkDemoSetAndNotTimedOutAndNotOverridden());

    long now = System.currentTimeMillis();
    clock(now - 10 * DAY - DAY / 24, DemoTime.NOOVERRIDE);
    assertEquals("11", demoTime.getDaysRemaining());
    clock(now - 21 * DAY - DAY / 2, DemoTime.NOOVERRIDE);
    assertEquals("less than 1", demoTime.getDaysRemaining());
    assertTrue(demoTime.chkDemoSetAndNotTimedOutAndNotOverridden());
  }

  @Test
  public void aTrialPastItsDaysOrWithTheClockSetBackIsOverUnlessOverridden() throws Exception {
    DemoTime demoTime = new DemoTime();
    long now = System.currentTimeMillis();
    for (long start : new long[] {now - 23 * DAY, now + DAY}) {
      clock(start, DemoTime.NOOVERRIDE);
      assertEquals("0", demoTime.getDaysRemaining());
      assertTrue(demoTime.chkDemoSetAndTimedOutAndNotOverridden());
      assertFalse(demoTime.chkDemoSetAndNotTimedOutAndNotOverridden());
      assertTrue(demoTime.chkSetDemoTime());
    }
    // what an accepted serial number writes
    demoTime.passwordAccepted();
    assertFalse(demoTime.chkDemoSetAndTimedOutAndNotOverridden());
    assertFalse(demoTime.chkDemoSetAndNotTimedOutAndNotOverridden());
    assertFalse(demoTime.chkSetDemoTime());
  }

  @Test
  public void theFirstRunMarkerHoldsTheProductThatRan() {
    assertTrue(KasMainUtil.isFirstTime());
    new File(Kas.allUsersProfileHome + Kas.INFANDTESTPATH).mkdirs();
    KasMainUtil.setNotFirstTime("GENDIC01");
    assertFalse(KasMainUtil.isFirstTime());
    Kas.PRODUCTID = "SPELCOM1";
    assertTrue(KasMainUtil.isFirstTime());
  }
}
