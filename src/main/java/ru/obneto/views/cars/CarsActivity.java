/*
 * Sets up the shared list screen with the cars title, the DomApi car-list call and the cars row
 * adapter, and adds nothing else.
 */
package ru.obneto.views.cars;

import ru.obneto.R;
import ru.obneto.adapters.CarsAdapter;
import ru.obneto.models.Car;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The user's cars, model and number.
 */
public class CarsActivity extends ListScreenActivity<Car> {

    public CarsActivity() {
        super(R.string.title_cars, DomApi::carList, CarsAdapter::new);
    }
}
