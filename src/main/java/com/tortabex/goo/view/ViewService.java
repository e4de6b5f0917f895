/*
 * Fragment for the main screen: a button that opens PromoBackActivity and a grid of four fixed
 * services. onCreateView builds the Service list in code and hands it to ServiceAdapter. When a
 * cell is tapped, it starts ScrollingActivity with the tapped Service attached under the key
 * "object". The title is set in onCreate, so it shows before the view exists.
 */
package com.tortabex.goo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.tortabex.goo.PromoBackActivity;
import com.tortabex.goo.R;
import com.tortabex.goo.ScrollingActivity;
import com.tortabex.goo.model.Service;
import com.tortabex.goo.model.ServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewService extends Fragment {

    private GridView gridView;

    public static ViewService newInstance() {
        return new ViewService();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assert getActivity() != null;
        getActivity().setTitle(getString(R.string.title_main));
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_services, container, false);

        Button btnCreate = view.findViewById(R.id.createMain);
        // Each tap starts a new PromoBackActivity; nothing is passed with it.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), PromoBackActivity.class));
            }
        });

        gridView = view.findViewById(R.id.mylist);

        // Declared final so the item-click listener can capture it. The grid shows this same list
        // in the order of the adds below, so position i from the grid indexes it directly.
        final List<Service> services = new ArrayList<>();

        // Each entry gets an uppercase key, a title and text from string resources, a Facebook
        // page URL, a drawable icon for the grid cell and a banner image URL.
        services.add(new Service("VENTA", getString(R.string.titleVenta),
                getString(R.string.textVenta), "https://www.facebook.com/example-sales-page/?ref=bookmarks",
                R.drawable.ic_tag,
                "https://www.company.example/_assets/gallery/bannerVenta.png"));

        services.add(new Service("SOPORTE",  getString(R.string.titleSoporte),
                getString(R.string.textSoporte), "https://www.facebook.com/example-support-page/?modal=admin_todo_tour",
                R.drawable.ic_open_laptop_computer,
                "https://www.company.example/_assets/gallery/bannerSoporte.png"));

        services.add(new Service("INSTALACION",  getString(R.string.titleInstalaciones),
                getString(R.string.textInstalaciones), "https://www.facebook.com/example-install-page/?modal=admin_todo_tour",
                R.drawable.ic_man,
                "https://www.company.example/_assets/gallery/bannerInsta.png"));

        services.add(new Service("SEGURIDAD",  getString(R.string.titleSeguridad),
                getString(R.string.textSeguridad), "https://www.facebook.com/example-security-page/?modal=admin_todo_tour",
                R.drawable.ic_camera,
                "https://www.company.example/_assets/gallery/bannerSeguridad.png"));

        // The activity is passed as the context, and the adapter keeps it to get its
        // LayoutInflater.
        ServiceAdapter adapter = new ServiceAdapter(getActivity(), services);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A fresh ScrollingActivity is started on each tap, carrying only the tapped
                // Service.
                Intent intent = new Intent(getActivity(), ScrollingActivity.class);
                // Service is Serializable, and the receiver reads it back under the key "object".
                intent.putExtra("object", services.get(i));
                startActivity(intent);
            }
        });
        return view;
    }

}
