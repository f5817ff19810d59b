package com.mivorio.dev419225.app383571;

/**
 * This enum defines the mode how the content is opened
 *
 */
public enum ContentOpenMode {
	SHOW_RSS_CONTENT,	// show RSS content in the RSS reader
	OPEN_LINK_IN_APP,	// open the link within the app
	OPEN_LINK_IN_BROWSER // open the link in the browser
}
