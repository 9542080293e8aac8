/*
 * Gson maps a JSON object with a numeric status and a results array of explore items onto these
 * fields, and the plain getters and setters expose them.
 */
package com.lanlevan.musicdownloader.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreResponse {
	@SerializedName("status")
	public int status;
	@SerializedName("results")
	public List<ExploreItem> results;
	public int getStatus(){
		return status;
	}
	public List<ExploreItem> getResults(){
		return results;
	}
	public void setStatus(int status){
		this.status = status;
	}
	public void setResults(List<ExploreItem> results){
		this.results = results;
	}

	/**
	 * Builds its text from the list's own toString, so each element prints through
	 * ExploreItem.toString; a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "ExploreResponse{" +
				"results = '" + results + '\'' +
				",status = '" + status + '\'' +
				"}";
	}
}
