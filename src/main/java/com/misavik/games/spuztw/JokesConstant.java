package com.misavik.games.spuztw;

public interface JokesConstant {
	
	/**
	 * No and Yes
	 */
	String NO = "N";
	String YES = "Y";
	
	/**
	 * Last Visited Joke Table
	 */
	String TABLE_LAST_VISITED = "LAST_VISITED_JOKE";
	String COLUMN_LAST_VISITED_VAL = "LAST_VISITED";
	String LAST_VISITED_INIT = "0";
	String USER_CONFIG_LAST_VISITED = "LAST_VISITED_ID";
	
	/**
	 * Xml Tags
	 */
	String XML_JOKE_TAG = "joke";
	/**
	 * Matched case-insensitively in JokeUtil. The type tag's text completes and stores a joke.
	 */
	String XML_ID_TAG = "jokeid";
	String XML_CONTENT_TAG = "jokecontent";
	String XML_TYPE_TAG = "joketype";
	String XML_ROOT_TAG = "jokes";
	
	/**
	 * Market link prefix
	 */
	String DOWNLOAD_PREFIX = "market://details?id=";
}
