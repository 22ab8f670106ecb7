/*
 * SAX handler that gathers query strings grouped under "tag" elements into static lists. Each tag
 * start records its id and appends a new pair of lists: the text of each following "q" goes to the
 * query list and each "m" to the tag list. The static lists are never cleared here, so parsing
 * twice appends a second set of groups. A "q" before any "tag" fails because the current query
 * list is still null.
 */
package com.talbevel.app.uilib;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * TalbevelParseApkQueriesXML class fetches db query statements
 *
 */
public class TalbevelParseApkQueriesXML extends DefaultHandler {

    public static ArrayList<String> versionIdArrayList = new ArrayList<>();
    public static ArrayList<ArrayList> finalQueryArrayList = new ArrayList<>();
    public static ArrayList<String> tagArrayList = new ArrayList<String>();
    public static ArrayList<ArrayList> finalTagArrayList = new ArrayList<ArrayList>();
    private ArrayList<String> queryArrayList;
    private String elementValue = null;
    private Boolean elementOn = false;
    private boolean qStatus = false;
    private boolean mStatus = false;
    private int tagversion = 0;
    /**
     * Cleared at every element start and filled by characters() while inside q or m, so text
     * arriving in several chunks is joined before endElement reads it.
     */
    private final StringBuilder mStringBuilder = new StringBuilder();

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (this.elementOn) {
            this.elementValue = new String(ch, start, length);
            System.out.println("query_parser element value is--> " + elementValue);
        }
        if (qStatus) {
            System.out.println("query_parser a value is---> " + elementValue);
            mStringBuilder.append(ch, start, length);
        }
        if (mStatus) {
            System.out.println("apk query_parser m value is---> " + elementValue);
            mStringBuilder.append(ch, start, length);
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        this.elementOn = false;
        // The trimmed text gathered since the last element start replaces the single chunk that
        // characters() stored.
        elementValue = mStringBuilder.toString().trim();
        if (localName.equals("q")) {
            queryArrayList.add(elementValue);
            qStatus = false;
        }
        if (localName.equals("m")) {
            tagArrayList.add(elementValue);
            mStatus = false;
        }

    }

    @Override
    public void startElement(final String uri, String localName, final String qName, final Attributes attributes) throws SAXException {
        this.elementOn = true;
        mStringBuilder.setLength(0);
        if (localName.equals("tag")) {
            String aValue = attributes.getValue("id");
            versionIdArrayList.add(aValue);
            // A missing or non-numeric id throws NumberFormatException and stops the parse, after
            // the id has already been added to versionIdArrayList.
            tagversion = Integer.parseInt(aValue);
            // The new lists also go into the outer lists, so later q and m elements fill the group
            // that belongs to this tag.
            queryArrayList = new ArrayList<String>();
            finalQueryArrayList.add(queryArrayList);
            tagArrayList = new ArrayList<String>();
            finalTagArrayList.add(tagArrayList);
            System.out.println("query_parser a value is for tag -----------> " + aValue);

        }
        if (localName.equals("q")) {
            qStatus = true;
            System.out.println("query_parser element value in statessssss_ ." + elementValue);
        }
        if (localName.equals("m")) {
            mStatus = true;
            System.out.println("apk query parser for service module change ---> " + elementValue);
        }

    }
}
