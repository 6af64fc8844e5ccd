/*
 * Shows a block of six apps from a list in a grid, each cell pairing an AppInfo's text with an
 * image that Picasso loads into it. The offset picks which block of six this adapter shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import helpful.panchang.bengali.calendar.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

	private Context context ;
	ArrayList<AppInfo> items ;
	int offset=0;
 
	 public ImageGridAdapter(Context context,ArrayList<AppInfo> apps,int offset) {
	        this.context = context;
	        this.items = apps;
	        this.offset=offset;
	    }
	@Override
	public int getCount() {
		// Always six cells, whatever the list size, so items must hold at least offset + 6 entries
		// or getView throws IndexOutOfBoundsException.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		 return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater)
		        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     View gridView ;
		    	 if (convertView == null) {
		         gridView = mInflater.inflate(R.layout.grid_single, null);
		    	 }else
		    		 gridView=convertView;
		         // set value into textview
		         TextView textView = gridView
		                 .findViewById(R.id.grid_text);
		        
		         // set image from the item
		         ImageView imageView = gridView
		                 .findViewById(R.id.grid_image);
	        
		         
		         // Cell position maps to list index offset + position: with offset 6, position 2
		         // shows item 8.
		         textView.setText(items.get(offset+position).text);
		         Picasso.with(context).load(items.get(offset+position).getImage()).into(imageView);

		    	return gridView;
	}


}
