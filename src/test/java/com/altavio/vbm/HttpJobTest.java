/*
 * Robolectric tests that start the app through Host, run the HTTP jobs of the down class and of
 * stori's token download, and check both each job's outcome and the requests that Host.server
 * recorded. The request helper finds a recorded request by a fragment of its path, so a test can
 * show that a request did or did not go out.
 */
package com.altavio.vbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** An HTTP job with headers, a failed job, and WaitFor("jobdone") in down._downloadtoken. */
@RunWith(RobolectricTestRunner.class)
public class HttpJobTest {
    /**
     * Returns the first recorded request whose ":path" entry contains pathPart, or null when none
     * matches; the null result is what shows that a request has not been sent yet.
     */
    private static Map<String, String> request(String pathPart) {
        for (Map<String, String> r : Host.server.requests())
            if (r.get(":path").contains(pathPart))
                return r;
        return null;
    }

    @Test
    public void headersSetAfterDownloadReachTheServer() throws Exception {
        Host h = Host.start();
        down d = new down();
        d._initialize(stori.processBA);
        d._getstorysubcatgori("1", "story");
        // down set the headers after _download returned; the request has not gone out yet
        assertEquals(null, request("category=1&type=story"));
        // Waits for the job to report success before the recorded request and the response body
        // are read.
        h.await(() -> d._storycatgorihttp._success, "job done");
        Map<String, String> r = request("/api/story?category=1&type=story");
        assertNotNull(r);
        assertEquals("GET", r.get(":method"));
        assertEquals(mycode._key, r.get("key"));
        // Only the app token's presence and a length of at least 16 characters are checked.
        assertTrue(r.get("apptoken") != null && r.get("apptoken").length() >= 16);
        assertTrue(d._storycatgorihttp._getstring().contains("\"result\""));
    }

    @Test
    public void downloadTokenResumesOnJobDone() throws Exception {
        Host h = Host.start();
        // stori's _downloadtoken waits with WaitFor("jobdone") and then fills the links
        h.await(() -> "https://storyfiles.example/files/images/banner2.png".equals(mycode._piclinkdakhlasl),
                "token record read");
        assertEquals("interstitial-unit-1", mycode._any);
        assertEquals("https://ads.example/home", mycode._linkdakhlasl);
        assertNotNull(request("/token5/tokenstory.json"));
    }

    @Test
    public void unknownPathFailsAndShowsRetryBox() throws Exception {
        Host h = Host.start();
        // The home rows are awaited first, so that the changed link below is read by this job
        // alone.
        h.await(StartTest::rowsFilled, "home rows");
        Msgbox.lastTitle = null;
        Msgbox.nextAnswer = DialogResponse.POSITIVE;
        String link = mycode._link;
        // The request URL is taken from mycode._link during _getstorysubcatgori, so the link is
        // changed just for that call and restored right after it.
        mycode._link = link + "unknown/";
        down d = new down();
        d._initialize(stori.processBA);
        d._getstorysubcatgori("", "story");
        mycode._link = link;
        h.await(() -> Msgbox.lastTitle != null, "retry box");
        assertFalse(d._storycatgorihttp._success);
        assertTrue(d._storycatgorihttp._errormessage.contains("not found"));
        assertNotNull(request("/unknown/api/story"));
        assertEquals("یکی پاش رفت رو سیم :))", Msgbox.lastTitle.toString());
        // the answer "retry" opens main again, which opens the home screen again
        h.await(() -> h.opened.stream().filter(c -> c == main.class).count() == 2, "main reopened");
        h.await(() -> h.top() instanceof stori, "home again");
    }
}
