package app.async;

import app.providers.ArrayProvider;

import app.model.Item;

public final class ItemArrayProvider implements ArrayProvider {
    public final Item[] items;

    public ItemArrayProvider(Item[] itemArr) {
        this.items = itemArr;
    }

    @Override
    public final Item[] getItems() {
        // Reading the static field makes sure ArrayHolder is initialized.
        Item[] sharedItems = ArrayHolder.ITEMS;
        // Returns the array passed to the constructor, not the shared ArrayHolder array.
        return this.items;
    }
}
