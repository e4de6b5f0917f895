/*
 * Shows the details of one Service that arrives in the launching intent. onCreate reads that
 * Service, then fills a list of Gallery entries chosen by the service id and hands the list to a
 * GalleryAdapter, which backs the ListView. The same Service supplies the title and detail texts
 * and the address that the Facebook button opens. openChatWhastap and llamarbutton each take a
 * View and build their own intent from fixed values, and each shows a Snackbar instead when no
 * installed app can handle that intent.
 */
package com.tortabex.goo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortabex.goo.model.Gallery;
import com.tortabex.goo.model.GalleryAdapter;
import com.tortabex.goo.model.Service;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent extra, and read later by the Facebook click listener,
     * so that button opens the link this object held when it was received.
     */
    private Service service;
    private ImageButton facebookLink;
    private ImageButton youtubeLink;
    private ListView listView;
    private TextView textViewTitle;
    private TextView textViewDetail;
    private CardView cardView1;
    private CardView cardView2;
    private CardView cardView3;
    private CardView cardView4;
    private CollapsingToolbarLayout collapsingToolbarLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come before getSupportActionBar so the bar returned below
        // belongs to this toolbar; the null check still guards a null result.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a long snackbar anchored to the tapped view; it starts nothing.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        youtubeLink = findViewById(R.id.youtubeLink);
        facebookLink = findViewById(R.id.facebookLink);

        Intent intent = getIntent();
        // The launching intent must carry a Serializable Service under the key "object", because
        // the code below calls methods on it without a null check.
        service = (Service) intent.getSerializableExtra("object");

        List<Gallery> galleryList = new ArrayList<Gallery>();

        // A switch on a String compares with equals, so ids must match these labels exactly, case
        // included. An id not listed here adds nothing, and the ListView is left empty. A null id
        // throws NullPointerException, as the language requires for a String switch.
        switch (service.getId()){

            // Every entry repeats the service's title, detail and Facebook link and differs only
            // in its image address; this case adds ten, venta1 to venta10.
            case "VENTA":

                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta1.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta2.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta3.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta4.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta5.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta6.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta7.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta8.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta9.png"));
                galleryList.add(new Gallery(4, "VENTA" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/venta10.png"));

            // Without this break, control would fall through and the INSTALACION entries would be
            // appended to the same list.
            break;

            case "INSTALACION":
                galleryList.add(new Gallery(4, "INSTALACION" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/insta1.png"));
                galleryList.add(new Gallery(4, "INSTALACION" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/insta2.png"));
                galleryList.add(new Gallery(4, "INSTALACION" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/insta3.png"));
                galleryList.add(new Gallery(4, "INSTALACION" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/insta4.png"));
                galleryList.add(new Gallery(4, "INSTALACION" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/insta5.png"));
            break;

            case "SEGURIDAD":
                galleryList.add(new Gallery(4, "SEGURIDAD" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/seguridad1.png"));
                galleryList.add(new Gallery(4, "SEGURIDAD" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/seguridad2.png"));
                galleryList.add(new Gallery(4, "SEGURIDAD" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/seguridad3.png"));
                galleryList.add(new Gallery(4, "SEGURIDAD" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/seguridad4.png"));
                break;

            case "SOPORTE":
                // Unlike the other cases, these three entries get 1, 2 and 3 as first argument
                // rather than 4.
                galleryList.add(new Gallery(1, "SOPORTE" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/soporte1.png"));
                galleryList.add(new Gallery(2, "SOPORTE" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/soporte2.png"));
                galleryList.add(new Gallery(3, "SOPORTE" , service.getTitle(), service.getDetail(),service.getFacebookLink(), "https://www.gallery-host.example/_assets/gallery/soporte3.png"));
                break;

        }

        listView = findViewById(R.id.listGallery);

        // Built after the switch so it receives the completed list; the entry count shown equals
        // the count added above, from zero up to ten.
        GalleryAdapter galleryAdapter = new GalleryAdapter(this, galleryList);

        listView.setAdapter(galleryAdapter);

        facebookLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse does no validation, so whatever string getFacebookLink returns is
                // handed to ACTION_VIEW unchanged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(service.getFacebookLink()));
                startActivity(intent);
            }
        });

        youtubeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This button opens the same fixed address for every service, whatever id was
                // received.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/channel/sample-channel/videos?view_as=subscriber"));
                startActivity(intent);
            }
        });

        textViewTitle = findViewById(R.id.scrollTitle);
        // Title and detail are shown here as well as being copied into each gallery entry.
        textViewTitle.setText(service.getTitle());
        textViewDetail = findViewById(R.id.scrollDetail);
        textViewDetail.setText(service.getDetail());
    }


    /**
     * Builds a whatsapp: URI with a fixed phone number and a prefilled message. resolveActivity
     * runs first so that a device with no handler for that scheme shows the sinChat snackbar
     * instead of attempting startActivity.
     */
    public void openChatWhastap(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "whatsapp://send?phone="+"51955501234"+"&text="+"Hola, ";
        intent.setData(Uri.parse(url));
        if(intent.resolveActivity(getPackageManager())!=null){
            startActivity(intent);
        }else{
            Snackbar.make(view, R.string.sinChat, Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed from here;
     * when nothing resolves the tel: URI, the info snackbar is shown.
     */
    public void llamarbutton(View view) {
        Intent intent1 = new Intent(Intent.ACTION_DIAL);
        String telefono = "tel:"+"955501234";
        intent1.setData(Uri.parse(telefono));

        if(intent1.resolveActivity(getPackageManager())!=null){
            startActivity(intent1);
        }else{
            Snackbar.make(view, R.string.info, Snackbar.LENGTH_LONG).show();
        }
    }
}
