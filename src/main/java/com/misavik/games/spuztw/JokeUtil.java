/*
 * Reads the bundled asset adult_jokes.xml with a pull parser and turns each joke entry into a
 * JokesDTO, keeping document order.
 */
package com.misavik.games.spuztw;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class JokeUtil implements JokesConstant{

	/**
	 * currentTag records which field tag was last opened. When it holds the id tag, a new DTO is
	 * made at the top of the next pass, and the text event that follows fills in the id. Content
	 * and type text go into that same DTO, and only the type text adds it to the list, so type
	 * must come after id and content, and an entry without a type is dropped. Exceptions are
	 * printed and swallowed. A missing asset returns null because the list does not exist yet,
	 * while a later parse error returns the jokes read so far.
	 */
	public List<JokesDTO> getAllJokeList(Context context) {
		List<JokesDTO> jokeList = null;
		XmlPullParser parser;
		JokesDTO jokesDTO = null;
		int eventType;
		String currentTag;
		InputStream raw = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setValidating(false);
			parser = factory.newPullParser();
			raw = context.getAssets().open("adult_jokes.xml");
			parser.setInput(raw, null);
			eventType = parser.getEventType();
			currentTag = "";
			jokeList = new ArrayList<JokesDTO>();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(currentTag.equalsIgnoreCase(XML_ID_TAG)){
					jokesDTO = new JokesDTO();
				}
				if(eventType == XmlPullParser.START_TAG){
					if(parser.getName().equalsIgnoreCase(XML_ID_TAG)){
						currentTag = XML_ID_TAG;
					}
					if(parser.getName().equalsIgnoreCase(XML_CONTENT_TAG)) {
						currentTag = XML_CONTENT_TAG;
					}
					if(parser.getName().equalsIgnoreCase(XML_TYPE_TAG)){
						currentTag = XML_TYPE_TAG;
					}
				}if(eventType == XmlPullParser.TEXT) {
					if(currentTag.equalsIgnoreCase(XML_ID_TAG)) {
						jokesDTO.setJokeId(parser.getText().trim());
						// currentTag is cleared after each value, so whitespace text between
						// elements matches no branch and cannot overwrite a field.
						currentTag = "";
					} else if(currentTag.equalsIgnoreCase(XML_CONTENT_TAG)) {
						jokesDTO.setJokeContent(parser.getText().trim());
						currentTag = "";
					} else if(currentTag.equalsIgnoreCase(XML_TYPE_TAG)) {
						jokesDTO.setJokeType(parser.getText().trim());
						jokeList.add(jokesDTO);
						currentTag = "";
					}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(raw != null) {
					raw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return jokeList;
	}
	
}
