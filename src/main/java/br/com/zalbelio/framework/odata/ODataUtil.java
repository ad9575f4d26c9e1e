/*
 * Turns an OData JSON string into an ODataResponse through the shared JSONUtil mapper, so unknown
 * properties are ignored; malformed input throws a Jackson exception.
 */
package br.com.zalbelio.framework.odata;

import br.com.zalbelio.framework.json.JSONUtil;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

public class ODataUtil {

	public static ODataResponse getResponse(String oDataJson) throws JsonParseException, JsonMappingException, IOException {
		return JSONUtil.mapper.readValue(oDataJson, ODataResponse.class);
	}

}
