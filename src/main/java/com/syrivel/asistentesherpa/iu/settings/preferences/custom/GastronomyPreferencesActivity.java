/*
 * Lets the user see and edit their gastronomy preferences on the shared list-selection screen. On
 * creation it starts a fetch with the get_food_preferences action. When the fetch ends, the stored
 * tastes fill the main list and the recommendations fill a second list. It also wires an
 * autocomplete adapter backed by the cloud gastronomy URL. Rows loaded from the server are shown
 * without a request, while items the user picks or accepts are sent with the add action set last.
 */
package com.syrivel.asistentesherpa.iu.settings.preferences.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.adapters.AutoCompleteAdapter;
import com.syrivel.asistentesherpa.callback.number.IntCallback;
import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.task4.TaskResult;
import com.syrivel.asistentesherpa.io.http.ServiceUrls;
import com.syrivel.asistentesherpa.io.model.objects.AutocompleteBean;
import pa.sher.common.network.model.RespuestaGustos;
import pa.sher.common.network.model.TasteItem;
import com.syrivel.asistentesherpa.iu.settings.preferences.generic.PreferencesListSelectionActivity;
import pa.sher.common.jobs.tasks.TasteFetchTask;
import pa.sher.common.jobs.tasks.ResultHolder;

/**
 * Actividad para gestionar las preferencias de gastronomía.
 */
public class GastronomyPreferencesActivity extends PreferencesListSelectionActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The base onCreate inflates the layout and creates the header, add button, dialog and
		// text field, and every later call here uses those views, so it must run first.
		super.onCreate(savedInstanceState);
		
		// The task gets the listener, this activity as context and the action name;
		// informationReady stays empty, so only the final result in taskFinished is used.
		TasteFetchTask getTastesTask = new TasteFetchTask(new pa.sher.common.jobs.tasks.TaskListener<RespuestaGustos>()
		{
			@Override
			public void taskFinished(ResultHolder<RespuestaGustos> result)
			{
                // A null holder or value, as after a failed fetch, leaves both lists empty but
                // still reaches finishLoading.
                if (result != null && result.getValue() != null)
				{
                    // getTastes is null-checked, like the recommendations list below, since a
                    // response may come without tastes.
                    if (result.getValue().getTastes() != null)
					{
                    for (TasteItem tasteItem : result.getValue().getTastes())
					{
						// requestService is false because these tastes already come from the
						// server; addItem also skips any id it has already listed, so a duplicate
						// in the response shows once.
						addItem(tasteItem.getName(), tasteItem.getId(), false);
					}
					}
                    if (result.getValue().getRecomendations() != null)
					{
                        for (TasteItem recommenedItem : result.getValue().getRecomendations())
						{
							// An icon of -1 hides the row image, since addRecommendedItem only
							// sets a resource for values of zero or more.
							addRecommendedItem(recommenedItem.getName(), recommenedItem.getId(), -1);
						}
					}
				}
				// Runs whether or not data arrived, stopping the loading animation and enabling
				// the add button, which the base class starts disabled.
				finishLoading();
			}
			
			@Override
			public void informationReady(ResultHolder<RespuestaGustos> result)
			{
				
			}		
		}, this, "get_food_preferences");
		getTastesTask.execute();
		
		setTexts(R.string.settings_your_gastronomy, R.string.add_gastronomy_preference, R.string.preferences_gastronomy_subscribe);
		
		// Configurar el adaptador de autocompletado.
		String gastronomyUrl = ServiceUrls.getInstance(this).getCloudGastronomyUrl();
		ArrayAdapter autocompleteAdapter = new AutoCompleteAdapter(this, R.layout.adapter_auto_complete_preferences, gastronomyUrl, new IntCallback()
		{
			@Override
			public void onRowBound(int index)
			{
				// abrir teclado automaticamente si la ventana de opciones no está abierta.
				if (getTextDropDownView().getVisibility() != View.VISIBLE)
				{
					getSpeechText().expandDropDown();
				}
			}
			
			@Override
			public void onItemPicked(int index)
			{
				// getAdapter returns the adapter installed by setAutoCompleteAdapter below, so
				// index points into the same rows this callback was built with.
				AutocompleteBean tasteItem = (AutocompleteBean) getAdapter().getItem(index);
				if (tasteItem != null)
				{
					// With requestService true, addItem closes the dialog, clears the field and,
					// unless this code is already listed, sends the add action with the bean's
					// code as id.
					addItem(tasteItem.getName(), tasteItem.getCode(), -1, true);
				}
			}

            @Override
            public void onMoved(int index) {

            }
        });
		((AutoCompleteAdapter) autocompleteAdapter).setFiltering(true);
		// Puts the adapter on the dropdown list and hands its filter to the text field, so
		// filtering switched on just above applies to what the field shows.
		setAutoCompleteAdapter(autocompleteAdapter);
		
		// Especificar los servicios a llamar al añadir y eliminar preferencias.
		setRequestActions("add_food_preference", "remove_food_preference");
	}
}
