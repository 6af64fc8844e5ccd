package helpful.panchang.bengali.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows one image from the app's assets, named by the "value" extra.
 */
public class FullImageDisplay extends Activity {

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_imag_display);
		this.imageView = findViewById(R.id.imageFull);
		try {
			// If the asset can't be opened the view stays empty.
			this.imageView.setImageDrawable(Drawable.createFromStream(getAssets().open(getIntent().getStringExtra("value")), null));
		} catch (IOException e) {
		}
	}
}
