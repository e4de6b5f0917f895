/*
 * Shows the details of one service passed in by the launching Intent. It puts the service's banner
 * in a collapsing toolbar and lists a fixed gallery of images chosen by the service id. It also
 * offers contact actions: the floating button and llamarbutton open the phone dialer, and
 * openChatWhastap opens a WhatsApp chat. Each contact action first checks that some app can handle
 * its Intent, and shows a Snackbar when none can.
 */
package com.tortabex.goo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortabex.goo.model.Gallery;
import com.tortabex.goo.model.GalleryAdapter;
import com.tortabex.goo.model.Service;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class ScrollingActivity extends AppCompatActivity {

    /**
     * This is the Service received from the Intent, and onCreate reads its id, title, detail,
     * banner and Facebook link.
     */
    private Service object;
    private TextView textViewTitle;
    private TextView textViewDetail;
    private ListView listView;
    private CardView cardView1;
    private CardView cardView2;
    private CardView cardView3;
    private CardView cardView4;
    private ImageButton youtubeLink;
    private ImageButton facebookLink;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The launcher must put a Serializable Service under the key "object", because the cast
        // and the later calls on object depend on it.
        object = (Service) getIntent().getSerializableExtra("object");

        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);


        // Glide loads the banner asynchronously, and the SimpleTarget sets it as the toolbar
        // background only once the drawable is ready.
        Glide.with(this).load(object.getImgBanner()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                collapsingToolbarLayout.setBackgroundDrawable(resource);
            }
        });

        List<Gallery> galleryList = new ArrayList<>();
        // The id picks a fixed set of image URLs, and any id not listed leaves the list empty, so
        // the gallery shows no rows.
        switch (object.getId()) {
            case "VENTA":
                // Only the first entry of each set carries the service's title, detail and
                // Facebook link; the rest pass null for those and carry only an image URL.
                galleryList.add(new Gallery(1, "VENTA", object.getTitle(), object.getDetail(), object.getFacebookLink(), "https://www.company.example/_assets/gallery/venta1.png"));
                galleryList.add(new Gallery(2, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta2.png"));
                galleryList.add(new Gallery(3, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta3.png"));
                galleryList.add(new Gallery(4, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta4.png"));
                galleryList.add(new Gallery(5, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta5.png"));
                galleryList.add(new Gallery(6, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta6.png"));
                galleryList.add(new Gallery(7, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta7.png"));
                galleryList.add(new Gallery(8, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta8.png"));
                galleryList.add(new Gallery(9, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta9.png"));
                galleryList.add(new Gallery(10, "VENTA", null, null, null, "https://www.company.example/_assets/gallery/venta10.png"));
                break;
            // SOPORTE has 3 images, against 10 for VENTA.
            case "SOPORTE":
                galleryList.add(new Gallery(1, "SOPORTE", object.getTitle(), object.getDetail(), object.getFacebookLink(), "https://www.company.example/_assets/gallery/soporte1.png"));
                galleryList.add(new Gallery(2, "SOPORTE", null, null, null, "https://www.company.example/_assets/gallery/soporte2.png"));
                galleryList.add(new Gallery(3, "SOPORTE", null, null, null, "https://www.company.example/_assets/gallery/soporte3.png"));
                break;
            // INSTALACION has 5 images.
            case "INSTALACION":
                galleryList.add(new Gallery(1, "INSTALACION", object.getTitle(), object.getDetail(), object.getFacebookLink(), "https://www.company.example/_assets/gallery/insta1.png"));
                galleryList.add(new Gallery(2, "INSTALACION", null, null, null, "https://www.company.example/_assets/gallery/insta2.png"));
                galleryList.add(new Gallery(3, "INSTALACION", null, null, null, "https://www.company.example/_assets/gallery/insta3.png"));
                galleryList.add(new Gallery(4, "INSTALACION", null, null, null, "https://www.company.example/_assets/gallery/insta4.png"));
                galleryList.add(new Gallery(5, "INSTALACION", null, null, null, "https://www.company.example/_assets/gallery/insta5.png"));
                break;
            // SEGURIDAD has 4 images.
            case "SEGURIDAD":
                galleryList.add(new Gallery(1, "SEGURIDAD", object.getTitle(), object.getDetail(), object.getFacebookLink(), "https://www.company.example/_assets/gallery/seguridad1.png"));
                galleryList.add(new Gallery(2, "SEGURIDAD", null, null, null, "https://www.company.example/_assets/gallery/seguridad2.png"));
                galleryList.add(new Gallery(3, "SEGURIDAD", null, null, null, "https://www.company.example/_assets/gallery/seguridad3.png"));
                galleryList.add(new Gallery(4, "SEGURIDAD", null, null, null, "https://www.company.example/_assets/gallery/seguridad4.png"));
                break;
        }

        listView = findViewById(R.id.listGallery);
        // GalleryAdapter turns each Gallery entry into one row of the ListView, in list order.
        GalleryAdapter galleryAdapter = new GalleryAdapter(ScrollingActivity.this, galleryList);
        listView.setAdapter(galleryAdapter);

        //Botton peticiones de Servicios
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                Intent inCall = new Intent(Intent.ACTION_DIAL);
                inCall.setData(Uri.parse("tel:555010000"));
                // Verifica que la App Telefono tenga asociado
                if (inCall.resolveActivity(getPackageManager()) != null) {

                    startActivity(inCall); //inicar App "Telefono"

                } else {
                    // When no app can handle the dial Intent, a Snackbar is shown instead of
                    // calling startActivity, which would otherwise throw
                    // ActivityNotFoundException.
                    Snackbar.make(view, R.string.abc, Snackbar.LENGTH_LONG).show();
                }
            }
        });

    }

    // METODO PARA ATRAS <----
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // As in the other screens, Up starts DashboardActivity through a new Intent and reports
        // the event as handled.
        if (id == android.R.id.home) {
            Intent inDash = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(inDash);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Aplicación de WhastApp
    public void openChatWhastap(View view) {
        // These methods take a View so they fit the click-handler signature, and they use that
        // View as the Snackbar anchor.
        Intent appChat = new Intent(Intent.ACTION_VIEW);
        // The whatsapp scheme carries the target phone and a pre-filled greeting as query
        // parameters.
        String whastUrl = "whatsapp://send?phone=51555010000&text=Hola, ";
        appChat.setData(Uri.parse(whastUrl));
        // resolveActivity returns null when no installed app handles the whatsapp URI, and in that
        // case the sinChat message is shown.
        if (appChat.resolveActivity(getPackageManager()) != null) {
            startActivity(appChat);
        } else {
            Snackbar.make(view, R.string.sinChat, Snackbar.LENGTH_LONG).show();
        }
    }

    // Aplicación "TELEFONO"
    public void llamarbutton(View view) {
        // This repeats the floating button's dial logic, but reports a missing dialer with the
        // info string instead of abc.
        Intent inCall = new Intent(Intent.ACTION_DIAL);
        inCall.setData(Uri.parse("tel:555010000"));
        // Verifica que la App Telefono tenga asociado
        if (inCall.resolveActivity(getPackageManager()) != null) {
            startActivity(inCall); //inicar App "Telefono"

        } else {
            Snackbar.make(view, R.string.info, Snackbar.LENGTH_LONG).show();
        }


    }

}
