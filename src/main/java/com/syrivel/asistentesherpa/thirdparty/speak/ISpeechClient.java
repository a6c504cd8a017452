/*
 * Sends text to a remote text-to-speech REST service and returns the audio stream. One shared
 * instance keeps the API key and endpoint in static fields. Query parameters added through
 * addParam stay in place for every later convert call.
 */
package com.syrivel.asistentesherpa.thirdparty.speak;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class ISpeechClient {
	
	private static ISpeechClient instance;
	
	private static String apiKey;
	private static String baseUrl;
	
	private Map<String, String> params;
	
	/**
	 * Rejects a null key or any key whose length is not exactly 32 characters.
	 */
	private ISpeechClient(String key, boolean useProduction) throws InvalidApiKeyException{
		if(key == null || key.length() != 32){
			throw new InvalidApiKeyException();
		}

		setApiKey(key);
		configureEndpoint(useProduction);
	}
	
	private static void configureEndpoint(boolean useProduction){
		baseUrl = "https://api.ispeech.org/api/rest";
		
		if(useProduction == false){
			baseUrl = "https://dev.ispeech.org/api/rest";
		}
	}
	
	/**
	 * Only the first call's key and flag take effect; later calls return the existing instance
	 * whatever arguments they pass.
	 */
	public static ISpeechClient getInstance(String key, boolean useProduction) throws InvalidApiKeyException{
		if(instance == null){
			instance = new ISpeechClient(key, useProduction);
		}
		return instance;
	}
	
	public void addParam(String key, String value){
		if( params == null ){
			params = new HashMap<String, String>();
		}
		params.put(key, value);
	}

	/**
	 * Null or empty text throws IOException before any request. The text is URL-encoded as UTF-8
	 * into the query. A non-200 response disconnects and throws ApiException; otherwise the stream
	 * is returned open for the caller to read.
	 */
	public AudioResponse convert (String text) throws ApiException, IOException{
		if( text == null || text.length() == 0 ){
			throw new IOException("Invalid Text");
		}
		
		text = URLEncoder.encode(text, "UTF-8");

		String baseClient = baseUrl.concat("?").concat("apikey=").concat(getApiKey());		
		baseClient = baseClient.concat("&action=convert&text=").concat(text).concat(HttpUtils.toQueryString(params));
		
		URL url = new URL(baseClient);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setDoInput(true);
		if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
			con.disconnect();
			throw new ApiException();
		}
		// A missing Content-Length header yields a length of -1.
		int length = con.getContentLength();
		
		return new AudioResponse(new DataInputStream( con.getInputStream() ), length);
	}

	private static String getApiKey() {
		return apiKey;
	}

	private static void setApiKey(String apiKey) {
		ISpeechClient.apiKey = apiKey;
	}
	
}
