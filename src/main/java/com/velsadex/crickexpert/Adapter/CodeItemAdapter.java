/*
 * Binds contest entries from a Firebase Realtime Database query, through FirebaseUI's
 * FirebaseRecyclerAdapter, into a RecyclerView of cards. The superclass supplies each CodeItem
 * model with its position. onCreateViewHolder inflates the codes_item layout, and CodeViewHolder
 * looks up the row's views once. onBindViewHolder fills those views and wires a copy button that
 * puts the shown contest code on the system clipboard.
 */
package com.velsadex.crickexpert.Adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.velsadex.crickexpert.Model.CodeItem;
import com.velsadex.crickexpert.R;

public class CodeItemAdapter extends FirebaseRecyclerAdapter<CodeItem, CodeItemAdapter.CodeViewHolder> {


    /**
     * The options carry the database query and how snapshots become CodeItem objects. The adapter
     * keeps no state of its own, so each row shows only what is in the CodeItem passed to that
     * bind.
     */
    public CodeItemAdapter(@NonNull FirebaseRecyclerOptions<CodeItem> options) {
        super(options);

    }

    @Override
    protected void onBindViewHolder(@NonNull CodeViewHolder holder, int position, @NonNull CodeItem model) {

        // The title joins both team names around " VS ", so teams A and B show as "A VS B". The
        // money fields below get a rupee sign in front, so a prize pool of 5000 shows as "₹5000".
        holder.contest_name.setText(model.getTeam1() + " VS " + model.getTeam2());
        holder.contest_code.setText(model.getContestCode());
        holder.contest_size.setText(model.getContestSize());
        holder.prizepool.setText("₹"+model.getPrizePool());
        holder.entry_amount.setText("₹"+model.getEntryFees());
        holder.first_prize.setText("₹"+model.getFirstPrize());
        holder.total_winners.setText(model.getTotalWinner());
        // The clipboard service is fetched from the row's context on each bind and captured by the
        // click listener below.
        ClipboardManager myClipboard = (ClipboardManager)holder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // Each bind replaces the row's earlier listener, so a recycled row copies the code of the
        // item it now shows. The code is read back from the TextView rather than from the model,
        // so the clipboard gets exactly the text on screen.
        holder.copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData myClip;
                myClip = ClipData.newPlainText("text", holder.contest_code.getText());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(holder.itemView.getContext(),"Code Copy Successfully",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @NonNull
    @Override
    public CodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.codes_item, parent, false);
        return new CodeViewHolder(view);

    }

    /**
     * Caches the row's views so that findViewById runs once per created holder instead of on every
     * bind.
     */
    class CodeViewHolder extends RecyclerView.ViewHolder {

        TextView contest_name, contest_code, prizepool, contest_size, entry_amount, total_winners, first_prize;
        ImageView copy_btn;
        CardView card_container;

        @SuppressLint("ClickableViewAccessibility")
        public CodeViewHolder(@NonNull final View itemView) {
            super(itemView);

            contest_name = itemView.findViewById(R.id.contest_name);
            contest_code = itemView.findViewById(R.id.tv_contest_code);
            prizepool = itemView.findViewById(R.id.tv_total_amount);
            contest_size = itemView.findViewById(R.id.tv_contest_size);
            entry_amount = itemView.findViewById(R.id.tv_entry_amount);
            first_prize = itemView.findViewById(R.id.tv_1st_prize);
            total_winners = itemView.findViewById(R.id.tv_total_winners);
            copy_btn = itemView.findViewById(R.id.img_copy);
            card_container = itemView.findViewById(R.id.card_container);

        }
    }
}
