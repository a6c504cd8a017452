package com.syrivel.asistentesherpa.iu.settings.preferences.generic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.animation.BallAnimator;
import com.syrivel.asistentesherpa.iu.views.SherpaAutoComplete;
import pa.sher.common.jobs.tasks.SendNotificationsTask;
import pa.sher.common.jobs.tasks.AddDeleteStockValueTask;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.TextUtil;

import java.util.ArrayList;

/**
 * Actividad genérica para seleccionar una lista de preferencias.
 */
public class PreferencesListSelectionActivity extends Activity implements OnDismissListener, OnShowListener
{
	/**
	 * The fixed weight sent with every add and remove request.
	 */
	private static final int WEIGHT = 1;
	
	/**
	 * Vista para mostrar la lista de elementos introducidos por el usuario.
	 */
	private LinearLayout containerView;
	
	/**
	 * Vista para mostrar la lista de elementos recomendados al usuario.
	 */
	private LinearLayout recommendedOptionsView;
	
	/**
	 * Texto de cabecera.
	 */
	private TextView headerText;
	
	/**
	 * Vista para mostrar la lista de opciones del dropdown.
	 */
	private View textDropDownView;
	
	/**
	 * Texto del botón de añadir un valor nuevo.
	 */
	private TextView addValueText;
	
	/**
	 * Texto de opciones recomendadas
	 */
	private TextView recommendedText;
	
	/**
	 * Texto de vacío.
	 */
	private TextView emptyText;
	
	/**
	 * Campo para introducir un nuevo valor.
	 */
	private SherpaAutoComplete speechText;
	
	/**
	 * Lista de opciones del dropBox.
	 */
	private ListView speechTextOptions;
	
	/**
	 * Botón de añadir.
	 */
	private View addButton;
	
	/**
	 * Listado de preferencias añadidas por el usuario.
	 */
	private final ArrayList<String> addedIds = new ArrayList<String>();
	
	/**
	 * Dialogo para añadir un elemento.
	 */
	private Dialog addValueDialog = null;
	
	/**
	 * Vista con scroll.
	 */
	private ScrollView scrollView;
	
	/**
	 * Animador para mostrar el loading mientras se leen los datos.
	 */
	private BallAnimator loadingAnimation;
	
	/**
	 * Acción para invocar al añadir una preferencia.
	 */
	private String addRequestAction;
	
	/**
	 * Acción para invocar al eliminar una preferencia.
	 */
	private String removeRequestAction;
	
	public SherpaAutoComplete getSpeechText()
	{
		return speechText;
	}
	
	public View getTextDropDownView()
	{
		return textDropDownView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings_preferences_list_selection_activity);
		
		headerText = findViewById(R.id.header);
		addValueText = findViewById(R.id.addValue);
		emptyText = findViewById(android.R.id.empty);
		recommendedText = findViewById(R.id.recommened_options_header);
		
		TextUtil.setFont(this, headerText, "fonts/AvenirNextLTPro-Regular.otf");
		TextUtil.setFont(this, addValueText, "fonts/AvenirNextLTPro-Regular.otf");
		TextUtil.setFont(this, emptyText, "fonts/AvenirNextLTPro-Regular.otf");
		TextUtil.setFont(this, recommendedText, "fonts/AvenirNextLTPro-Regular.otf");
		
		addButton = findViewById(R.id.add_button);
		// Disabled until finishLoading, so no value can be added before the stored list has
		// loaded.
		addButton.setEnabled(false);
		
		containerView = findViewById(R.id.tastes_items);
		recommendedOptionsView = findViewById(R.id.recommended_items);
		
		// Obtener el scrollview
		scrollView = findViewById(R.id.tastes_scroll);

		loadingAnimation = new BallAnimator(findViewById(R.id.bounceBall));
		loadingAnimation.animateIn(0L);
		
		// Configuración del diálogo para añadir un valor.
		addValueDialog = new Dialog(this, R.style.SettingsPreferencesDialog);
		
		// Obtener el tamaño del área visible del display.
		Rect rectangle = new Rect();
		Window window = getWindow();
		// The visible frame excludes system bars; the dialog is sized from it below.
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View addValueWindowView = inflater.inflate(R.layout.settings_add_preference_dialog, null);
		
		// Establecer el tamaño al 90% del máximo.
		addValueWindowView.setMinimumWidth((int) (rectangle.width() * 0.9f));
		addValueWindowView.setMinimumHeight((int) (rectangle.height() * 0.9f));
		
		speechText = addValueWindowView.findViewById(R.id.speech_text);
		speechTextOptions = addValueWindowView.findViewById(R.id.speech_text_options);
		
		textDropDownView = addValueWindowView.findViewById(R.id.speech_text_dropdown);
		
		speechText.setTextDropDownView(textDropDownView);
		
		TextUtil.setFont(this, speechText, "fonts/Roboto-Light.ttf");
		
		speechText.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Losing focus on the field closes the dialog.
				if (!hasFocus && addValueDialog != null)
				{
					addValueDialog.dismiss();
				}
			}
		});
		
		addValueDialog.setOnShowListener(this);
		addValueDialog.setOnDismissListener(this);
		// The dialog's content is set only after its show and dismiss listeners are in place, so
		// the keyboard follows it.
		addValueDialog.setContentView(addValueWindowView);
		
		findViewById(R.id.goback).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	
	@Override
	public void onShow(DialogInterface dialog)
	{
		KeyboardUtil.showKeyboard(this, speechText);
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		KeyboardUtil.hideKeyboard(this, speechText);
	}
	
	/**
	 * Configura los servicios de añadir y eliminar preferencias.
	 * 
	 * @param addRequestAction
	 * @param removeRequestAction
	 */
	protected void setRequestActions(String addRequestAction, String removeRequestAction)
	{
		this.addRequestAction = addRequestAction;
		this.removeRequestAction = removeRequestAction;
	}
	
	protected void setTexts(int headerString, int addValueString, int emptyString)
	{
		headerText.setText(headerString);
		addValueText.setText(addValueString);
		emptyText.setText(emptyString);
	}
	
	/**
	 * Subclasses call this after the base onCreate; the same adapter both fills the visible list
	 * and filters the typed text.
	 */
	protected void setAutoCompleteAdapter(ArrayAdapter<?> adapter)
	{
		speechTextOptions.setAdapter(adapter);
		speechText.setAutocompleteFilter(adapter.getFilter());
	}
	
	public void openAddStockValueDialog(View view)
	{
		addValueDialog.show();
	}
	
	/**
	 * Must be called once loading ends, even if it fails; otherwise the add button stays disabled.
	 */
	public void finishLoading()
	{
		loadingAnimation.prepare(false);
		addButton.setEnabled(true);
	}
	
	public void addItem(final String text, final String id, boolean requestService)
	{
		addItem(text, id, -1, requestService);
	}

    /**
     * Recommended rows are not tracked in addedIds; tapping add moves the row into the user's list
     * through addItem.
     */
    public void addRecommendedItem(final String text, final String id, final int icon)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        final ViewGroup container = (ViewGroup)inflater.inflate(R.layout.list_recommended_items, recommendedOptionsView, false);

        // Any recommendation hides the empty text, even when the user's own list is empty.
        findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);

        if (icon < 0)
        {
            container.findViewById(R.id.imagenicono).setVisibility(View.GONE);
        }
        else
        {
            ((ImageView)container.findViewById(R.id.imagenicono)).setImageResource(icon);
        }

        recommendedText.setVisibility(View.VISIBLE);
        TextView textView = container.findViewById(R.id.text);
        textView.setText(text);
        TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-Regular.otf");
        container.findViewById(R.id.add_button).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Añadir la nueva recomendación a los gustos.
                addItem(text, id, icon, true);

                // Eliminar el elemento de la lista recomendada.
                recommendedOptionsView.removeView(container);

                // Si ya no quedan activos, esconder el título de recomendaciones,
                if (recommendedOptionsView.getChildCount() == 0)
                {
                    recommendedText.setVisibility(View.GONE);
                }
            }
        });

        // Añadir el elemento de la lista.
        recommendedOptionsView.addView(container);
    }

	/**
	 * A negative icon hides the image. The dialog is closed and the text cleared even when the id
	 * is a duplicate.
	 */
	public void addItem(final String text, final String id, final int icon, boolean requestService)
	{
		// Cerrar el dialogo con el teclado. Limpiar el texto.
		addValueDialog.dismiss();
		speechText.setText("");
		
		// Comprobar que la preferencia no exista previamente.
		if (!addedIds.contains(id))
		{
			// Ids are compared with equals; a null id is stored like any other value.
			addedIds.add(id);
			
			// Añadir uno nuevo en cabecera.
			LayoutInflater inflater = LayoutInflater.from(this);
			final ViewGroup container = (ViewGroup)inflater.inflate(R.layout.list_item_example, containerView, false);
			
			findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
			
			if (icon < 0)
			{
				container.findViewById(R.id.imagenicono).setVisibility(View.GONE);
			}
			else
			{
				((ImageView)container.findViewById(R.id.imagenicono)).setImageResource(icon);
			}
			
			TextView textView = container.findViewById(R.id.text);
			textView.setText(text);
			TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-Regular.otf");
			container.findViewById(R.id.delete_button).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Confirmar que se quiere eliminar la opción.
					showDeletePreferenceDialog(getString(R.string.preferences_delete), container, id);
				}
			});
			
			// New rows go to the top, which is why the view scrolls up below.
			containerView.addView(container, 0);
			
			// Scrollar a la parte superior.
			scrollView.scrollTo(0, 0);
			
			if (requestService)
			{
				new AddDeleteStockValueTask(addRequestAction, id, WEIGHT, PreferencesListSelectionActivity.this).execute();
				
                // Only the sports add action also sends a notification signup request.
                if ("alta_notificaciones_item".equals(addRequestAction))
                {
                    new SendNotificationsTask(this).execute("alta_notificaciones", "", "");
                }
			}
		}
	}

	private void showDeletePreferenceDialog(String question, final ViewGroup container, final String id)
	{
		Dialog dialog = new Dialog(PreferencesListSelectionActivity.this, R.style.NoBorderDialog);
		dialog.setContentView(R.layout.menu_dialog_two_buttons);
		
		TextView textView = dialog.findViewById(R.id.dialogText);
		textView.setText(question);
		TextUtil.setFont(this, textView, "fonts/AvenirNextLTPro-DemiCn.otf");
		
		TextView okButton = dialog.findViewById(R.id.btnOk);
		TextUtil.setFont(this, okButton, "fonts/AvenirNextLTPro-Demi.otf");
		okButton.setText(R.string.GENERALES_SI);
		okButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Ejecutar el servicio eliminando el item.
				containerView.removeView(container);
				// Removing the id lets the same preference be added again later.
				addedIds.remove(id);
				
				// Si no quedan elementos, mostrar el mensaje de vacío.
				if (containerView.getChildCount() == 0)
				{
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				}
				
				// The row is removed before the server call is made, and is not restored if that
				// call fails.
				new AddDeleteStockValueTask(removeRequestAction, id, WEIGHT, PreferencesListSelectionActivity.this).execute();

				dialog.dismiss();
				
				// A hook for subclasses, called after the removal request has been started.
				preferenceDeleted(id);
			}
		});
		
		TextView cancelButton = dialog.findViewById(R.id.btnCancel);
		TextUtil.setFont(this, cancelButton, "fonts/AvenirNextLTPro-Demi.otf");
		cancelButton.setText(R.string.GENERALES_NO);
		cancelButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	protected void preferenceDeleted(String code)
	{
		// Default no action.
	}
	
	protected ArrayAdapter<?> getAdapter()
	{
		return (ArrayAdapter<?>) speechTextOptions.getAdapter();
	}
}
