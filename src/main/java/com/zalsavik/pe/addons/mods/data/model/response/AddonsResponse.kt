/*
 * Holds the page of addons that Gson decodes from the response's data field.
 */
package com.zalsavik.pe.addons.mods.data.model.response

import com.zalsavik.pe.addons.mods.data.model.Addon

class AddonsResponse(val data: List<Addon>)
