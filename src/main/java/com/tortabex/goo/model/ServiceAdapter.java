/*
 * Shows each Service as one icon-and-title cell. ViewService uses it as the adapter for its grid.
 * getView inflates layout_item only when no recycled view is passed in, then binds the item at
 * that position on every call. The inflater comes from the context the constructor stored.
 */
package com.tortabex.goo.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortabex.goo.R;

import java.util.List;

public class ServiceAdapter extends ArrayAdapter<Service> {

    private List<Service> categories;
    private Context context;

    public ServiceAdapter(@NonNull Context context, List<Service> categories) {
        super(context, 0, categories);
        this.context = context;
        this.categories = categories;

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater().inflate(R.layout.layout_item, parent, false);
        }

        // Bind on every call so recycled views show the current item
        ImageView imageView = convertView.findViewById(R.id.imageView);
        TextView title = convertView.findViewById(R.id.title);

        // getItem reads from the list passed to super. If it returns null, the recycled view keeps
        // the icon and title from its previous item.
        Service service = getItem(position);

        if (service != null) {
            // getIcon must be a drawable resource id; ViewService passes R.drawable values.
            imageView.setImageResource(service.getIcon());
            title.setText(service.getTitle());
        }

        return  convertView;
    }

    private LayoutInflater layoutInflater() {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
