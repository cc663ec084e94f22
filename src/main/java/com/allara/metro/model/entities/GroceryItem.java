/*
 * Abstract base tying grocery entries to the shopping list item interface.
 */
package com.allara.metro.model.entities;

import com.allara.metro.model.interfaces.ShoppingListItem;

public abstract class GroceryItem
	implements ShoppingListItem 
{
}
