/*
 * Checks that Agc.patch keeps both values given for a key in call order, that getEntries returns
 * only the values held for the key asked, and that a key never patched yields an empty
 * StringArray.
 */
package agc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgcTest {
    @Test
    public void getEntriesAnswersWhatIsHeldForTheKey() {
        Agc.patch("lib_key", "1.0");
        Agc.patch("lib_key", "2.5");
        Agc.patch("other_key", "7");

        StringArray entries = Agc.getEntries("lib_key");

        assertEquals(2, entries.size());
        assertEquals("1.0", entries.get(0));
        assertEquals("2.5", entries.get(1));
        assertEquals(0, Agc.getEntries("missing_key").size());
    }
}
