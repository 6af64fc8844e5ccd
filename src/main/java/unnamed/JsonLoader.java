package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a whole stream of JSON text, such as a bundled asset, into one JSONObject.
 */
public class JsonLoader {

	/**
	 * Failures are printed and give null, so the caller's next JSON call fails in its own catch.
	 */
	public JSONObject load(InputStream is) {
		JSONObject jsonObject = null;
		try {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = is.read(buffer)) != -1) {
				text.write(buffer, 0, count);
			}
			is.close();
			jsonObject = new JSONObject(text.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
