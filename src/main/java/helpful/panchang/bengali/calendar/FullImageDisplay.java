/*
 * Shows one image full screen by opening the asset named in the intent's "value" extra and
 * decoding it into the imageFull view.
 */
package helpful.panchang.bengali.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class FullImageDisplay extends Activity {

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_imag_display);
		this.imageView = findViewById(R.id.imageFull);
		// try-with-resources closes the stream; if the asset can't be opened, the view stays
		// empty.
		try (InputStream stream = getAssets().open(getIntent().getStringExtra("value"))) {
			this.imageView.setImageDrawable(Drawable.createFromStream(stream, null));
		} catch (IOException e) {
		}
	}
}
