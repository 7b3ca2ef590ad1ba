/*
 * Renders each ContentItem row from one inflated layout, reusing recycled rows, and switches font
 * weight, description visibility and background by whether the item is a section.
 */
package notimportant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import anthropic.trueguide.academic.student.R;

import java.util.List;

/**
 * The chart list of MainActivity2: a section header shows its name alone on grey, an item its name
 * and description.
 */
class MyAdapter extends ArrayAdapter<ContentItem> {

    MyAdapter(Context context, List<ContentItem> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the base
        // class's default view creation.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentItem c = getItem(position);
        // A recycled row is reused when offered, so inflation happens only for rows the list has
        // not created yet.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_myadapter, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tvName);
        TextView desc = convertView.findViewById(R.id.tvDesc);
        name.setText(c.name);
        desc.setText(c.desc);
        // Visibility, typeface and background are set in both branches on every call, since a
        // recycled view may last have shown the other kind of entry; setting only one case would
        // leave stale styling, such as a hidden description on an item row.
        desc.setVisibility(c.isSection ? View.GONE : View.VISIBLE);
        name.setTypeface(null, c.isSection ? Typeface.BOLD : Typeface.NORMAL);
        convertView.setBackgroundColor(c.isSection ? Color.LTGRAY : Color.TRANSPARENT);
        return convertView;
    }
}
