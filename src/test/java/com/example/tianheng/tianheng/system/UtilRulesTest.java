/*
 * Pins the outputs of the app's utility classes that the screens depend on: MD5 digests, phone and
 * password checks, map distances, vehicle and field formatting, time parsing and labels, and
 * version comparison. Each test calls the utility directly with fixed inputs, except the time
 * checks, which take relative cases from the current clock.
 */
package com.example.tianheng.tianheng.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.DateUtil;
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.PhoneUtil;
import com.example.tianheng.tianheng.util.VerificationUtil;

import java.util.Calendar;

import org.junit.Test;

/** The rules the jobs rest on: digests, input checks, distances, vehicle names, times, versions. */
public class UtilRulesTest extends AppTestSupport {

    @Test
    public void md5IsTheLowerCaseHexDigestOfUtf8() {
        assertEquals("e99a18c428cb38d5f260853678922e03", MD5.MD5Encode("abc123"));
        // The second input includes non-ASCII characters, so it checks how text is turned into
        // bytes before hashing.
        assertEquals("c6002fa041ec08dea955cb2acfe415b7", MD5.MD5Encode("货主abc"));
    }

    @Test
    public void onlyMainlandMobileNumbersAndLetterDigitPasswordsPass() {
        assertTrue(PhoneUtil.isMobileNO("13912345678"));
        assertTrue(PhoneUtil.isMobileNO("19912345678"));
        // These are rejected: a disallowed second digit, 10 and 12 digits, a country prefix, a
        // letter, and null. Null returns false instead of throwing.
        for (String bad : new String[]{"12912345678", "1391234567", "139123456789", "+8613912345678", "1391234567a", null}) {
            assertFalse(bad, PhoneUtil.isMobileNO(bad));
        }
        assertTrue(VerificationUtil.isValidContent("abc123"));
        assertTrue(VerificationUtil.isValidContent("1A"));
        // A password needs both a letter and a digit and nothing else. This case list rejects
        // letters only, digits only, a space, an underscore, non-Latin characters and null.
        for (String bad : new String[]{"abcdef", "123456", "abc 123", "abc_123", "密码abc123", null}) {
            assertFalse(bad, VerificationUtil.isValidContent(bad));
        }
    }

    @Test
    public void distanceIsGreatCircleInMetresOrKilometres() {
        MapDistance d = MapDistance.getInstance();
        // Arguments go longitude then latitude. Long distances show in km with two decimals.
        assertEquals("1068.19km", d.getShortDistance(116.397428, 39.90923, 121.473701, 31.230416));
        // A 0.005° latitude step is about 0.005 × 111.2 km ≈ 556 m. Short distances show as whole
        // metres.
        assertEquals("556m", d.getShortDistance(116.397428, 39.90923, 116.397428, 39.91423));
    }

    @Test
    public void vehicleNamesComeFromTheAssetsAndFieldsAreFormatted() {
        ParameterUtils p = ParameterUtils.getInstance();
        // The length code "3" maps to 5.2m through the bundled assets. A comma list joins its
        // names, and a value that is already a length passes through unchanged.
        assertEquals("5.2m", p.getVechiledInfo("3"));
        assertEquals("4.2,6.8m", p.getVechiledInfo("2,4"));
        assertEquals("4.2m", p.getVechiledInfo("4.2"));
        assertEquals("平板,高栏", p.getVechiledTypeInfo("2,3"));
        assertEquals("5-10.5吨", p.getWeight(5.0, 10.5));
        // Equal minimum and maximum collapse to one number, and whole numbers drop their ".0".
        assertEquals("8吨", p.getWeight(8.0, 8.0));
        assertEquals("20方", p.getVolume("", "20"));
        assertEquals("", p.getWeight((Double) null, null));
        assertEquals("一装二卸", p.getUpLoadingType(1));
        // An upload type with no name gives an empty string.
        assertEquals("", p.getUpLoadingType(6));
        // The trailing zero is dropped, so "96.50" becomes "96.5%". Null reads as "0%".
        assertEquals("96.5%", p.getComment("96.50"));
        assertEquals("0%", p.getComment(null));
        // When the province and city are the same, the name appears only once.
        assertEquals("北京市朝阳区", p.getAddressName("北京市", "北京市", "朝阳区"));
        assertEquals("河北省石家庄市长安区", p.getAddressName("河北省", "石家庄市", "长安区"));
    }

    @Test
    public void serverTimesAndPickerLabelsAreParsed() {
        long t = DateUtil.getStringToDate("2026-12-18 08:30:00", "yyyy-MM-dd HH:mm:ss");
        assertEquals("12-18 08:30", DateUtil.getDateToString(t, "MM-dd HH:mm"));
        // A string that does not fit the pattern parses to 0. Formatting 0 gives an empty string
        // rather than the epoch.
        assertEquals(0, DateUtil.getStringToDate("18/12/2026", "yyyy-MM-dd HH:mm:ss"));
        assertEquals("", DateUtil.getDateToString(0, "MM-dd HH:mm"));
        // Five minutes and one second ago still reads as five minutes, because the seconds are
        // truncated.
        assertEquals("5分钟前", DateUtil.getSpaceTime(System.currentTimeMillis() - 5 * 60000 - 1000));

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.DECEMBER, 20, 15, 0);
        // A picker label is parsed into seconds, using the 24-hour time after the period word.
        assertEquals(c.getTimeInMillis() / 1000, (long) DateUtil.timeStrToSecond("2026-12-20-下午-15:00"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        c.clear();
        c.set(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        // "明天" means tomorrow at local midnight, and "全天" adds no time.
        assertEquals(c.getTimeInMillis() / 1000, (long) DateUtil.timeStrToSecond("明天-全天-都可以"));
        assertEquals("明天", DateUtil.isTodayorTomorrow(DateUtil.getDateToString(c.getTimeInMillis(), "yyyy-MM-dd")));
        // An empty label gives 0.
        assertEquals(0L, (long) DateUtil.timeStrToSecond(""));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        assertEquals(1, AppUtil.compareVersion("2.0.0", "1.0.0"));
        assertEquals(1, AppUtil.compareVersion("1.0.10", "1.0.9"));
        // Missing trailing parts count as 0, so "1.0" equals "1.0.0".
        assertEquals(0, AppUtil.compareVersion("1.0", "1.0.0"));
        // Parts compare as numbers, so 10 is greater than 2 even though "10" sorts before "2" as
        // text.
        assertEquals(-1, AppUtil.compareVersion("1.2.0", "1.10.0"));
    }
}
