/*
 * Fills the rows of a list-type view from Gallery items and reuses rows that have already been
 * inflated. getView inflates layout_adapter_gallery only when it gets no recycled row, and keeps
 * the looked-up child views in a ViewHolder stored as the row's tag. On every call it then binds
 * the title, detail and Glide-loaded image and sets up four buttons. The call and chat buttons use
 * the two private helpers, which start the dialer or a WhatsApp link with fixed numbers. The
 * Facebook button opens the item's own link, and the YouTube button opens a fixed channel address.
 */
package com.tortabex.goo.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortabex.goo.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter<Gallery> {

    private List<Gallery> galleries;
    public GalleryAdapter(@NonNull Context context, List<Gallery> galleries) {
        super(context, 0, galleries);
        this.galleries = galleries;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no row is free for reuse. The row is inflated and its children
        // are looked up once, and the holder is tagged onto the row so later reuse needs only
        // getTag.
        if(convertView == null) {

            viewHolder = new ViewHolder();
            assert inflater != null;
            // Passing false for attachToRoot leaves the parent out of it, because the AdapterView
            // adds the returned row itself.
            convertView = inflater.inflate(R.layout.layout_adapter_gallery, parent, false);

            viewHolder.cardView = convertView.findViewById(R.id.idCard);
            viewHolder.cardImg = convertView.findViewById(R.id.cardImg);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.textViewTitle = convertView.findViewById(R.id.scrollTitle);
            viewHolder.textViewDetail = convertView.findViewById(R.id.scrollDetail);
            viewHolder.buttonLlamar = convertView.findViewById(R.id.btnLlamar);
            viewHolder.buttonMsg = convertView.findViewById(R.id.btnWhatsappMsg);
            viewHolder.imageButtonFace = convertView.findViewById(R.id.facebookLink);
            viewHolder.imageButtonYoutube = convertView.findViewById(R.id.youtubeLink);

            convertView.setTag(viewHolder);

        }else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every row except the first has its card hidden here. It is shown again below only when
        // the item has a non-null title. Row 0 keeps whatever visibility its recycled view already
        // had unless its title is non-null.
        if (position != 0) {
            viewHolder.cardView.setVisibility(View.GONE);
        }

        final Gallery gallery = getItem(position);

        if (gallery != null) {
            if(gallery.getTtService() != null) {
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }

            viewHolder.textViewTitle.setText(gallery.getTtService());
            viewHolder.textViewDetail.setText(gallery.getDtlService());
            // Glide loads the image in the background. Starting a new request on a recycled row's
            // ImageView replaces the image the row had before.
            Glide.with(getContext()).load(gallery.getImgResource()).into(viewHolder.imageView);
            // Listeners are set again on every bind so that a recycled row's buttons act on the
            // current item. The Facebook listener captures the final gallery reference.
            viewHolder.buttonLlamar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llamarbutton(view);
                }
            });
            viewHolder.buttonMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openChatWhastap(view);

                }
            });
            viewHolder.imageButtonFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item's Facebook string is parsed as a URI. Starting it throws
                    // ActivityNotFoundException if no installed app handles that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gallery.getFbokService()));
                    getContext().startActivity(intent);
                }
            });
            viewHolder.imageButtonYoutube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/videos?view_as=subscriber"));
                    getContext().startActivity(intent);
                }
            });

        }

        return convertView;

    }
    /**
     * One holder is made per inflated row, so findViewById runs only when a row is first created
     * and not on every scroll.
     */
    private class ViewHolder {
        CardView cardView;
        CardView cardImg;
        ImageView imageView;
        TextView textViewTitle;
        TextView textViewDetail;
        Button buttonLlamar;
        Button buttonMsg;
        ImageButton imageButtonFace;
        ImageButton imageButtonYoutube;

    }

    /**
     * Builds a whatsapp send URI with a fixed phone number and prefilled text. resolveActivity
     * checks that some installed app handles it. If none does, a Snackbar with the sinChat string
     * is shown on the tapped view.
     */
    private void openChatWhastap(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "whatsapp://send?phone=51900000000&text=Hola, ";
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        } else {
            Snackbar.make(view, R.string.sinChat, Snackbar.LENGTH_LONG).show();
        }
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call, so
     * no call permission is needed.
     */
    private void llamarbutton(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:900000000"));
        getContext().startActivity(intent);
    }

}
