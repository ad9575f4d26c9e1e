/*
 * Shares one Jackson ObjectMapper, set up once at class load to skip unknown JSON properties and
 * accept unquoted field names.
 */
package br.com.zalbelio.framework.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class JSONUtil {

	public static ObjectMapper mapper = new ObjectMapper();

	static{
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
	}
	
}
