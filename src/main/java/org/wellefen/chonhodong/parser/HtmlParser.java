/*
 * Downloads HTML list pages and turns the rows of each page's third table into data objects
 * appended to a list the caller passes in. Every method takes the same path: open an HTTP
 * connection with 10 s timeouts and caching off, read a 200 response as UTF-8 into a Jericho
 * Source, disconnect, then walk the table's rows and read cells at fixed positions. Seven methods
 * take a video link and thumbnail from the second cell and a title plus an audio link from the
 * third. The schedule method reads month, day and job text from the first three cells, and the
 * SungHwa method reads a PDF link, thumbnail and title. No state is kept between calls, and the
 * passed list is only appended to, never cleared.
 */
package org.wellefen.chonhodong.parser;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.TextExtractor;

import org.wellefen.chonhodong.data.EventData;
import org.wellefen.chonhodong.data.GraceMusicData;
import org.wellefen.chonhodong.data.JlbData;
import org.wellefen.chonhodong.data.QtData;
import org.wellefen.chonhodong.data.ScheduleData;
import org.wellefen.chonhodong.data.SermonAssemblyData;
import org.wellefen.chonhodong.data.SermonWeekData;
import org.wellefen.chonhodong.data.SungHwaData;
import org.wellefen.chonhodong.data.WeekMusicData;

/**
 * Has no fields, so one instance can serve any number of calls. Each method blocks the calling
 * thread until its page is fetched and parsed.
 */
public class HtmlParser {

    /**
     * Appends one QtData per tr row under the third table, and adds nothing else. Cells at index 0
     * and from index 3 on are read but ignored. Throws IOException for a malformed URL
     * (MalformedURLException is a subclass), a failed or timed-out connection, or a non-200
     * status.
     */
    public void QtParsing(String urlStr, ArrayList<QtData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        // Opening the connection does not contact the server yet. The request is sent when
        // getResponseCode is called below.
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        // Stays null unless a 200 body was parsed, and that is exactly what the check after
        // disconnect tests.
        Source source = null;

        if (conn != null) {
            // Connecting and each read are bounded, at 10000 ms (10 s).
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // With caching off, each call fetches the page fresh instead of reusing a stored copy.
            conn.setUseCaches(false);
            // Sends the request and waits for the status line. A connect or read timeout here
            // surfaces as a SocketTimeoutException, which is an IOException, so the method ends
            // before parsing.
            int resCode = conn.getResponseCode();
            // Only an HTTP 200 response is read into source; any other status throws below.
            if (resCode == HttpURLConnection.HTTP_OK) {

                // The page is read from this same connection, under its timeouts.
                InputStream html = conn.getInputStream();

                // The body is decoded as UTF-8 whatever charset the server declares. Source reads
                // the whole reader when it is built, so the full page is in memory before the
                // connection is dropped.
                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        // Runs after the body is already held in source, so disconnecting loses nothing. It also
        // runs for non-200 responses, before the exception below.
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // If the page has fewer than three tables, the get(2) above has already thrown
        // IndexOutOfBoundsException. getAllElements returns descendants, so rows of any table
        // nested inside the third table are included too.
        List<Element> allTr = table.getAllElements("tr");

        int trIndex = 0;

        // Header and spacer rows are not skipped. Each tr, whatever it holds, produces one object.
        for (Iterator<Element> trIter = allTr.iterator(); trIter.hasNext(); trIndex++) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            // A new object per row. Fields that no matching cell sets keep whatever default QtData
            // gives them.
            QtData qtData = new QtData();

            // iterate over all cells in the row:
            for (int i = 0; i < allTd.size(); i++) {
                // Lists element children only, not text nodes, so index 0 below means the first
                // tag inside the cell.
                List<Element> tdChildList = allTd.get(i).getContent().getChildElements();

                // Expects the second cell to be shaped as <a href=video><img src=thumb></a>. A
                // cell with no element child throws IndexOutOfBoundsException here.
                if (i == 1) {

                    // getAttributeValue returns null when the attribute is absent, so movieUrl can
                    // be null without any error.
                    String movieUrl = tdChildList.get(0).getAttributeValue("href");

                    List<Element> moviUrlElement = tdChildList.get(0).getContent().getChildElements();

                    // The first tag inside the anchor supplies the thumbnail. Example: <a
                    // href="v1.html"><img src="t1.jpg"></a> gives movieUrl "v1.html" and thumUrl
                    // "t1.jpg".
                    String thumUrl = moviUrlElement.get(0).getAttributeValue("src");

                    qtData.setQtMovieUrl(movieUrl);
                    qtData.setQtThumUrl(thumUrl);

                    Log.d("", "movieUrl = " + movieUrl);
                    Log.d("", "thumUrl = " + thumUrl);

                } else if (i == 2) {

                    // Kept as the empty string when no text extractor is returned.
                    String title = "";

                    // Extract and return the text content (with all markup removed):
                    TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                    if (titleTextExtractor != null) {

                        title = titleTextExtractor.toString();

                    }

                    // The audio link must be the second tag in the title cell. A cell holding only
                    // one tag throws IndexOutOfBoundsException, because this method has no size
                    // check.
                    String mp3Url = tdChildList.get(1).getAttributeValue("href");

                    // Example: a cell <span>Morning</span><a href="m.mp3">…</a> gives title
                    // "Morning" and mp3Url "m.mp3".
                    qtData.setQtTitle(title);
                    qtData.setQtMp3Url(mp3Url);

                    Log.d("", "title = " + title);
                    Log.d("", "mp3Url = " + mp3Url);

                }

            }

            // Added even when the row had fewer than three cells and no setter ran.
            data.add(qtData);

        }


    }


    /**
     * Same fetch and row walk as QtParsing, filling SermonWeekData. The title cell must hold at
     * least two tags, because the audio link is read without a size check.
     */
    public void SermonWeekParsing(String urlStr, ArrayList<SermonWeekData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        Source source = null;

        if (conn != null) {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {

                InputStream html = conn.getInputStream();

                // Decoded as UTF-8 and read fully into memory before the disconnect that follows.
                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        // Done before the null check, so the connection is released whether or not a page was
        // read.
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // Includes rows of any table nested inside the third table, and every one becomes an
        // entry.
        List<Element> allTr = table.getAllElements("tr");

        int trIndex = 0;

        for (Iterator<Element> trIter = allTr.iterator(); trIter.hasNext(); trIndex++) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            SermonWeekData sermonWeekData = new SermonWeekData();

            // iterate over all cells in the row:
            for (int i = 0; i < allTd.size(); i++) {
                // Element children of the cell only; text written directly in the cell has no
                // index here.
                List<Element> tdChildList = allTd.get(i).getContent().getChildElements();

                // The second cell must hold an anchor whose first inner tag carries src. A missing
                // tag throws IndexOutOfBoundsException.
                if (i == 1) {

                    String movieUrl = tdChildList.get(0).getAttributeValue("href");

                    List<Element> moviUrlElement = tdChildList.get(0).getContent().getChildElements();

                    String thumUrl = moviUrlElement.get(0).getAttributeValue("src");

                    sermonWeekData.setSermonWeekMovieUrl(movieUrl);
                    sermonWeekData.setSermonWeekThumUrl(thumUrl);

                    Log.d("", "movieUrl = " + movieUrl);
                    Log.d("", "thumUrl = " + thumUrl);

                } else if (i == 2) {

                    String title = "";

                    // Extract and return the text content (with all markup removed):
                    TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                    if (titleTextExtractor != null) {

                        title = titleTextExtractor.toString();

                    }

                    // Required here. A title cell with a single tag throws instead of leaving the
                    // audio URL unset.
                    String mp3Url = tdChildList.get(1).getAttributeValue("href");

                    sermonWeekData.setSermonWeekTitle(title);
                    sermonWeekData.setSermonWeekMp3Url(mp3Url);

                    Log.d("", "title = " + title);
                    Log.d("", "mp3Url = " + mp3Url);

                }

            }

            // One entry per row, appended in page order after any entries already in the list.
            data.add(sermonWeekData);

        }

    }


    /**
     * Same fetch and cell layout as SermonWeekParsing. The difference is that the audio link in
     * the title cell is optional, so rows without it still produce an entry with only video,
     * thumbnail and title set.
     */
    public void SermonAssemblyParsing(String urlStr, ArrayList<SermonAssemblyData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        Source source = null;

        if (conn != null) {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {

                InputStream html = conn.getInputStream();

                // The whole page is read here as UTF-8. Parsing below works only on this in-memory
                // copy.
                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // Every tr under the third table, nested ones included, yields one SermonAssemblyData.
        List<Element> allTr = table.getAllElements("tr");

        int trIndex = 0;

        for (Iterator<Element> trIter = allTr.iterator(); trIter.hasNext(); trIndex++) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            SermonAssemblyData sermonAssemblyData = new SermonAssemblyData();

            // iterate over all cells in the row:
            for (int i = 0; i < allTd.size(); i++) {
                // Cells at index 0 and at index 3 or later have their children listed but are
                // otherwise ignored.
                List<Element> tdChildList = allTd.get(i).getContent().getChildElements();

                if (i == 1) {

                    // Null when the anchor has no href. The value is stored as it stands.
                    String movieUrl = tdChildList.get(0).getAttributeValue("href");

                    List<Element> moviUrlElement = tdChildList.get(0).getContent().getChildElements();

                    String thumUrl = moviUrlElement.get(0).getAttributeValue("src");

                    sermonAssemblyData.setSermonAssemblyMovieUrl(movieUrl);
                    sermonAssemblyData.setSermonAssemblyThumUrl(thumUrl);

                    Log.d("", "movieUrl = " + movieUrl);
                    Log.d("", "thumUrl = " + thumUrl);

                } else if (i == 2) {

                    String title = "";

                    // Extract and return the text content (with all markup removed):
                    TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                    if (titleTextExtractor != null) {

                        title = titleTextExtractor.toString();

                    }

                    // The title is set before the audio check, so it is kept even when no audio
                    // link follows.
                    sermonAssemblyData.setSermonAssemblyTitle(title);

                    Log.d("", "title = " + title);

                    // Guards the optional audio link. Example: a cell <span>Title</span> alone has
                    // size 1, so the mp3 setter is skipped. <span>Title</span><a href="x.mp3"> has
                    // size 2 and sets "x.mp3".
                    if (tdChildList.size() > 1) {

                        String mp3Url = tdChildList.get(1).getAttributeValue("href");

                        sermonAssemblyData.setSermonAssemblyMp3Url(mp3Url);

                        Log.d("", "mp3Url = " + mp3Url);

                    }

                }

            }

            // Added whether or not the audio link was found.
            data.add(sermonAssemblyData);

        }

    }


    /**
     * Same as SermonAssemblyParsing but fills WeekMusicData: the video and thumbnail come from
     * cell 1, and the title and optional audio link from cell 2.
     */
    public void WeekMusicParsing(String urlStr, ArrayList<WeekMusicData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        Source source = null;

        if (conn != null) {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {

                InputStream html = conn.getInputStream();

                // Decoding is fixed to UTF-8, and Source holds the full text once built.
                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // Requires at least three tables on the page, or the get(2) above throws.
        List<Element> allTr = table.getAllElements("tr");

        int trIndex = 0;

        for (Iterator<Element> trIter = allTr.iterator(); trIter.hasNext(); trIndex++) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            WeekMusicData weekMusicData = new WeekMusicData();

            // iterate over all cells in the row:
            for (int i = 0; i < allTd.size(); i++) {
                List<Element> tdChildList = allTd.get(i).getContent().getChildElements();

                if (i == 1) {

                    // The second cell's first tag must be the link to the video. Its first inner
                    // tag is read next for the thumbnail.
                    String movieUrl = tdChildList.get(0).getAttributeValue("href");

                    List<Element> moviUrlElement = tdChildList.get(0).getContent().getChildElements();

                    String thumUrl = moviUrlElement.get(0).getAttributeValue("src");

                    weekMusicData.setWeekMusicMovieUrl(movieUrl);
                    weekMusicData.setWeekMusicThumUrl(thumUrl);

                    Log.d("", "movieUrl = " + movieUrl);
                    Log.d("", "thumUrl = " + thumUrl);

                } else if (i == 2) {

                    String title = "";

                    // Extract and return the text content (with all markup removed):
                    TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                    if (titleTextExtractor != null) {

                        title = titleTextExtractor.toString();

                    }

                    // Stored even when empty, so a row whose title cell has no extractable text
                    // still carries "".
                    weekMusicData.setWeekMusicTitle(title);

                    Log.d("", "title = " + title);

                    // Only a second tag in the title cell is read as the audio link. With one tag
                    // the audio URL stays unset.
                    if (tdChildList.size() > 1) {

                        String mp3Url = tdChildList.get(1).getAttributeValue("href");

                        weekMusicData.setWeekMusicMp3Url(mp3Url);

                        Log.d("", "mp3Url = " + mp3Url);

                    }

                }

            }

            // Every row, including ones without an audio link, is appended.
            data.add(weekMusicData);

        }

    }


    /**
     * Same layout and rules as WeekMusicParsing, filling GraceMusicData, with the audio link
     * optional.
     */
    public void GraceMusicParsing(String urlStr, ArrayList<GraceMusicData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        Source source = null;

        if (conn != null) {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {

                InputStream html = conn.getInputStream();

                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        // Disconnects after the page is already buffered in source and before deciding whether to
        // throw.
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // Rows come in document order, so entries are appended in the order the page lists them.
        List<Element> allTr = table.getAllElements("tr");

        int trIndex = 0;

        for (Iterator<Element> trIter = allTr.iterator(); trIter.hasNext(); trIndex++) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            GraceMusicData graceMusicData = new GraceMusicData();

            // iterate over all cells in the row:
            for (int i = 0; i < allTd.size(); i++) {
                List<Element> tdChildList = allTd.get(i).getContent().getChildElements();

                if (i == 1) {

                    // Throws IndexOutOfBoundsException when the second cell has no element child.
                    String movieUrl = tdChildList.get(0).getAttributeValue("href");

                    List<Element> moviUrlElement = tdChildList.get(0).getContent().getChildElements();

                    String thumUrl = moviUrlElement.get(0).getAttributeValue("src");

                    graceMusicData.setGraceMusicMovieUrl(movieUrl);
                    graceMusicData.setGraceMusicThumUrl(thumUrl);

                    Log.d("", "movieUrl = " + movieUrl);
                    Log.d("", "thumUrl = " + thumUrl);

                } else if (i == 2) {

                    String title = "";

                    // Extract and return the text content (with all markup removed):
                    TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                    if (titleTextExtractor != null) {

                        title = titleTextExtractor.toString();

                    }

                    graceMusicData.setGraceMusicTitle(title);

                    Log.d("", "title = " + title);

                    // A title cell with just the title tag leaves the audio URL unset rather than
                    // failing.
                    if (tdChildList.size() > 1) {

                        String mp3Url = tdChildList.get(1).getAttributeValue("href");

                        graceMusicData.setGraceMusicMp3Url(mp3Url);

                        Log.d("", "mp3Url = " + mp3Url);

                    }

                }

            }

            // One GraceMusicData per row, added after any entries the caller already put in the
            // list.
            data.add(graceMusicData);

        }

    }


    /**
     * Same layout and rules as WeekMusicParsing, filling EventData: video and thumbnail from cell
     * 1, and the title and optional audio link from cell 2.
     */
    public void EventParsing(String urlStr, ArrayList<EventData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        Source source = null;

        if (conn != null) {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {

                InputStream html = conn.getInputStream();

                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        // Frees the connection once the body has been read, and also when the status was not 200.
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // Any row, including a header, yields an EventData, because no rows are skipped.
        List<Element> allTr = table.getAllElements("tr");

        int trIndex = 0;

        for (Iterator<Element> trIter = allTr.iterator(); trIter.hasNext(); trIndex++) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            EventData eventData = new EventData();

            // iterate over all cells in the row:
            for (int i = 0; i < allTd.size(); i++) {
                List<Element> tdChildList = allTd.get(i).getContent().getChildElements();

                if (i == 1) {

                    String movieUrl = tdChildList.get(0).getAttributeValue("href");

                    List<Element> moviUrlElement = tdChildList.get(0).getContent().getChildElements();

                    // Read from the first tag inside the video anchor. Null when that tag has no
                    // src.
                    String thumUrl = moviUrlElement.get(0).getAttributeValue("src");

                    eventData.setEventMovieUrl(movieUrl);
                    eventData.setEventThumUrl(thumUrl);

                    Log.d("", "movieUrl = " + movieUrl);
                    Log.d("", "thumUrl = " + thumUrl);

                } else if (i == 2) {

                    String title = "";

                    // Extract and return the text content (with all markup removed):
                    TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                    if (titleTextExtractor != null) {

                        title = titleTextExtractor.toString();

                    }

                    eventData.setEventTitle(title);

                    Log.d("", "title = " + title);

                    // Keeps title-only rows valid by reading the audio link only when a second tag
                    // exists.
                    if (tdChildList.size() > 1) {

                        String mp3Url = tdChildList.get(1).getAttributeValue("href");

                        eventData.setEventMp3Url(mp3Url);

                        Log.d("", "mp3Url = " + mp3Url);

                    }

                }

            }

            // Appended whether or not any cell matched.
            data.add(eventData);

        }

    }


    /**
     * Same layout and rules as WeekMusicParsing, filling JlbData, with the audio link optional.
     */
    public void JlbParsing(String urlStr, ArrayList<JlbData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        Source source = null;

        if (conn != null) {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {

                InputStream html = conn.getInputStream();

                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        // The page is already parsed into memory, so disconnecting here does not affect parsing.
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // Includes rows of nested tables under the third table, each becoming a JlbData.
        List<Element> allTr = table.getAllElements("tr");

        int trIndex = 0;

        for (Iterator<Element> trIter = allTr.iterator(); trIter.hasNext(); trIndex++) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            JlbData jlbData = new JlbData();

            // iterate over all cells in the row:
            for (int i = 0; i < allTd.size(); i++) {
                List<Element> tdChildList = allTd.get(i).getContent().getChildElements();

                if (i == 1) {

                    // Expects an anchor as the first tag of the second cell. Its href becomes the
                    // video URL.
                    String movieUrl = tdChildList.get(0).getAttributeValue("href");

                    List<Element> moviUrlElement = tdChildList.get(0).getContent().getChildElements();

                    String thumUrl = moviUrlElement.get(0).getAttributeValue("src");

                    jlbData.setJlbMovieUrl(movieUrl);
                    jlbData.setJlbThumUrl(thumUrl);

                    Log.d("", "movieUrl = " + movieUrl);
                    Log.d("", "thumUrl = " + thumUrl);

                } else if (i == 2) {

                    String title = "";

                    // Extract and return the text content (with all markup removed):
                    TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                    if (titleTextExtractor != null) {

                        title = titleTextExtractor.toString();

                    }

                    jlbData.setJlbTitle(title);

                    Log.d("", "title = " + title);

                    // Only a second tag in the title cell supplies the audio link.
                    if (tdChildList.size() > 1) {

                        String mp3Url = tdChildList.get(1).getAttributeValue("href");

                        jlbData.setJlbMp3Url(mp3Url);

                        Log.d("", "mp3Url = " + mp3Url);

                    }

                }

            }

            // One JlbData per row, in page order.
            data.add(jlbData);

        }

    }


    /**
     * Fetches a schedule page and appends one ScheduleData per row of the third table after its
     * first row. Text comes from the first tag of cells 0, 1 and 2 as month, day and job. A value
     * is set only when that cell has a child element, so missing pieces stay unset instead of
     * throwing.
     */
    public void ScheduleParsing(String urlStr, ArrayList<ScheduleData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        Source source = null;

        if (conn != null) {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {

                InputStream html = conn.getInputStream();

                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        // Called before the null check, so the connection is released even when the status was not
        // 200.
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // Includes rows of tables nested under the third table, all treated as schedule rows.
        List<Element> allTr = table.getAllElements("tr");

        // The next() call that follows throws NoSuchElementException when the table has no rows at
        // all.
        Iterator<Element> trIter = allTr.iterator();

        // skip the header row
        trIter.next();

        int trIndex = 0;

        // Starts from the second row, because the first was consumed just above.
        for (; trIter.hasNext(); trIndex++) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            ScheduleData scheduleData = new ScheduleData();

            // iterate over all cells in the row:
            for (int i = 0; i < allTd.size(); i++) {

                // Cells whose content is null are skipped entirely, leaving the matching field
                // unset.
                if (allTd.get(i).getContent() != null) {

                    // Takes the cell element's direct child elements. Text placed straight in the
                    // cell, with no wrapping tag, is not read by any branch below.
                    List<Element> tdChildList = allTd.get(i).getChildElements();

                    // Debug output only: logs the tag name of each child in the cell.
                    for (int ii = 0; ii < tdChildList.size(); ii++) {

                        Log.d("", "tdChildList.get(i).getName() = " + tdChildList.get(ii).getName());

                    }

                    if (i == 0) {

                        // Guards against cells with no tag, so an empty month cell leaves month
                        // unset rather than throwing. Example: <td><font>3</font></td> gives month
                        // "3".
                        if (tdChildList.size() > 0) {

                            String month = "";

                            // Extract and return the text content (with all markup removed):
                            TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                            if (titleTextExtractor != null) {

                                month = titleTextExtractor.toString();

                                scheduleData.setMonth(month);

                            }

                        }

                    } else if (i == 1) {

                        // The same guard for the day cell. Example: <td><b>12</b></td> gives day
                        // "12".
                        if (tdChildList.size() > 0) {

                            String day = "";

                            // Extract and return the text content (with all markup removed):
                            TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                            if (titleTextExtractor != null) {

                                day = titleTextExtractor.toString();

                                scheduleData.setDay(day);

                            }

                        }

                    } else if (i == 2) {

                        // The job text comes only from the first tag. Text in later tags of the
                        // same cell is not read.
                        if (tdChildList.size() > 0) {

                            String job = "";

                            // Extract and return the text content (with all markup removed):
                            TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                            if (titleTextExtractor != null) {

                                job = titleTextExtractor.toString();

                                scheduleData.setJob(job);

                            }

                        }

                    }

                }

            }

            // Added even when none of the three cells produced a value.
            data.add(scheduleData);

        }

    }


    /**
     * Fetches a page and appends one SungHwaData per row that has at least two cells, skipping the
     * first two rows of the third table. Cell 1 supplies a PDF link and thumbnail through a
     * wrapper tag, and cell 2 supplies the title. Rows with fewer cells are dropped without adding
     * an entry.
     */
    public void SungHwaParsing(String urlStr, ArrayList<SungHwaData> data) throws IOException {

        Log.d("", "urlStr = " + urlStr);

        URL nURL = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) nURL.openConnection();

        Source source = null;

        if (conn != null) {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {

                InputStream html = conn.getInputStream();

                source = new Source(new BufferedReader(new InputStreamReader(html, "utf-8")));

            }

        }
        // Releases the connection after buffering the page, before the null check decides whether
        // to throw.
        conn.disconnect();
        if (source == null) {
            throw new IOException("No page from " + urlStr);
        }

        // Find all elements named “table”.
        List<Element> allTables = source.getAllElements("table");

        // The third table holds the list entries
        Element table = allTables.get(2);

        // Rows of tables nested under the third table are part of this list as well.
        List<Element> allTr = table.getAllElements("tr");

        Iterator<Element> trIter = allTr.iterator();

        // skip the two header rows
        trIter.next();
        // Together with the call above, skips two rows. Either call throws NoSuchElementException
        // if the table has fewer rows.
        trIter.next();

        // Counts the rows actually appended, and is raised only inside the size check below.
        int trIndex = 0;

        while (trIter.hasNext()) {
            Element tr = trIter.next();

            List<Element> allTd = tr.getAllElements("td");

            SungHwaData sungHwaData = new SungHwaData();

            // Rows with zero or one cell, such as spacer rows, are neither parsed nor added.
            if (allTd.size() > 1) {

                // iterate over all cells in the row:
                for (int i = 0; i < allTd.size(); i++) {
                    // Element children only. Positions below count tags, not text.
                    List<Element> tdChildList = allTd.get(i).getContent().getChildElements();
                    if (i == 1) {

                        // Expects the shape <td><wrapper><a href=pdf><img
                        // src=thumb></a></wrapper></td>. A missing level throws
                        // IndexOutOfBoundsException.
                        List<Element> fontElement = tdChildList.get(0).getContent().getChildElements();

                        // The anchor inside the wrapper gives the PDF link. Null when it has no
                        // href.
                        String pdfUrl = fontElement.get(0).getAttributeValue("href");

                        List<Element> pdfUrlElement = fontElement.get(0).getContent().getChildElements();

                        // Example: <font><a href="b.pdf"><img src="b.jpg"></a></font> gives pdfUrl
                        // "b.pdf" and thumUrl "b.jpg".
                        String thumUrl = pdfUrlElement.get(0).getAttributeValue("src");

                        sungHwaData.setPdfUrl(pdfUrl);
                        sungHwaData.setThumUrl(thumUrl);

                        Log.d("", "pdfUrl = " + pdfUrl);
                        Log.d("", "thumUrl = " + thumUrl);

                    } else if (i == 2) {

                        String title = "";

                        // Extract and return the text content (with all markup removed):
                        TextExtractor titleTextExtractor = tdChildList.get(0).getContent().getTextExtractor();

                        if (titleTextExtractor != null) {

                            // Only the first tag of the title cell is read. Any later tags in that
                            // cell are not used.
                            title = titleTextExtractor.toString();

                        }

                        sungHwaData.setTitle(title);

                        Log.d("", "title = " + title);

                    }

                }

                // Reached only for rows that passed the two-cell check, so skipped rows leave no
                // empty entry.
                data.add(sungHwaData);
                trIndex++;

            }

        }

    }


}
