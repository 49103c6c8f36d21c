/*
 * Holds five strings, requestId, videoId, uploadAddress, uploadAuth and fileName, with plain
 * accessors and a toString.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class VideoAuthResponseBean {
	/**
	 * All five fields start null, and no setter checks for null or empty text.
	 */
	private String requestId;
	private String videoId;
	private String uploadAddress;
	private String uploadAuth;
	private String fileName;

	public String getFileName() {
		return fileName;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getUploadAddress() {
		return uploadAddress;
	}

	public String getUploadAuth() {
		return uploadAuth;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setUploadAddress(String uploadAddress) {
		this.uploadAddress = uploadAddress;
	}

	public void setUploadAuth(String uploadAuth) {
		this.uploadAuth = uploadAuth;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	@Override
	public String toString() {
		// Prints requestId without quotes but the other four fields in quotes, so with nothing set
		// the output reads requestId=null but fileName='null'.
		return "OperationResponseBean{" + "requestId=" + requestId + ", videoId='" + videoId + '\'' + ", uploadAddress='" + uploadAddress + '\'' + ", uploadAuth='" + uploadAuth + '\'' + ", fileName='" + fileName + '\'' + '}';
	}
}
