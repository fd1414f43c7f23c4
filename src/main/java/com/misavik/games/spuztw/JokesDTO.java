/*
 * Plain holder for one joke's id, content, rating and type, all as strings; the XML loader fills
 * in id, content and type.
 */
package com.misavik.games.spuztw;

public class JokesDTO {
	
	private String jokeId;
	private String jokeContent;
	private String jokeRating;
	private String jokeType;
	
	public String getJokeId() {
		return jokeId;
	}
	public void setJokeId(String jokeId) {
		this.jokeId = jokeId;
	}
	public String getJokeContent() {
		return jokeContent;
	}
	public void setJokeContent(String jokeContent) {
		this.jokeContent = jokeContent;
	}
	public String getJokeRating() {
		return jokeRating;
	}
	public void setJokeRating(String jokeRating) {
		this.jokeRating = jokeRating;
	}
	public String getJokeType() {
		return jokeType;
	}
	public void setJokeType(String jokeType) {
		this.jokeType = jokeType;
	}
}
