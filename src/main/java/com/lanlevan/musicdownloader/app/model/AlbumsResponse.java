/*
 * Gson fills these two public fields from a JSON object holding a numeric status and a results
 * array of album items; the getters and setters only pass them through.
 */
package com.lanlevan.musicdownloader.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumsResponse {

	@SerializedName("status")
	public int status;
	@SerializedName("results")
	public List<AlbumItem> results;
	public int getStatus(){
		return status;
	}
	public List<AlbumItem> getResults(){
		return results;
	}
	public void setStatus(int status){
		this.status = status;
	}
	public void setResults(List<AlbumItem> results){
		this.results = results;
	}
}
