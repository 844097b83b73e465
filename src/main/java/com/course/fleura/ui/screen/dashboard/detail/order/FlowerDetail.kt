/*
 * Shows one product's page and lets the user add it to the cart. The product is looked up in
 * HomeViewModel's already loaded product list, so this screen never fetches on its own. While that
 * list is not a Success, the page shows the not-found message. Add to cart calls
 * CartViewModel.addToCart, and the resulting cartModificationState drives both the button's
 * loading look and the toast.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.R
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.ResultEffect
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.components.EmptyProduct
import com.course.fleura.ui.screen.dashboard.cart.CartViewModel
import com.course.fleura.ui.screen.dashboard.home.HomeViewModel
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base100
import com.course.fleura.ui.theme.base300
import com.course.fleura.ui.theme.primaryLight

/**
 * The product page: the product from the server's list, and Add to cart.
 */
@Composable
fun FlowerDetail(
    storeId: String,
    productId: String,
    homeViewModel: HomeViewModel,
    cartViewModel: CartViewModel,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val productListState by homeViewModel.productListState.collectAsStateWithLifecycle()
    // Both the product id and the store id must match. A list that is absent, still loading or
    // failed gives null.
    val product = (productListState as? ResultResponse.Success)?.data?.data
        ?.find { it.id == productId && it.store.id == storeId }
    val cartModificationState by cartViewModel.cartModificationState.collectAsStateWithLifecycle()
    // Any edit in flight disables the button, not only an edit of this product, so a second tap
    // cannot add again before the first finishes.
    val isLoading = cartModificationState is ResultResponse.Loading

    ResultEffect(cartModificationState, cartViewModel::resetCartModificationState) {
        Toast.makeText(context, "Added to cart", Toast.LENGTH_SHORT).show()
    }

    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            CustomTopAppBar(
                title = product?.name.orEmpty(),
                showBackButton = true,
                onBackClick = onBackClick
            )
            // return@Column ends the column here, so neither the list nor the button is built
            // without a product. Below this point, product is smart-cast to non-null.
            if (product == null) {
                EmptyProduct(title = "No product found", message = "This product is not available")
                return@Column
            }
            // weight(1f) lets the list scroll in the space above the button, which stays fixed at
            // the bottom.
            LazyColumn(modifier = Modifier.weight(1f)) {
                item {
                    // Every product gets the same bundled drawable, with the product name as its
                    // content description.
                    Image(
                        painter = painterResource(R.drawable.flower_1),
                        contentDescription = product.name,
                        modifier = Modifier.fillMaxWidth().height(250.dp),
                        contentScale = ContentScale.Crop
                    )
                }
                item {
                    Column(modifier = Modifier.padding(20.dp)) {
                        Text(
                            text = product.name.orEmpty(),
                            color = Color.Black,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "Rp ${product.price}",
                            color = primaryLight,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(text = "Stock: ${product.stock}", color = base100)
                        Text(text = product.store.name, color = base100)
                        Text(
                            text = product.description.orEmpty(),
                            modifier = Modifier.padding(top = 10.dp),
                            color = base300
                        )
                    }
                }
                item(content = ComposableSingletonsFlowerDetailKt.noteItem)
            }
            // Each tap adds exactly one: addToCart reads the server's quantity and sends that
            // number plus one.
            CustomButton(
                text = "Add to cart",
                onClick = { cartViewModel.addToCart(product.id) },
                modifier = Modifier.padding(20.dp),
                enabled = !isLoading,
                isLoading = isLoading
            )
        }
    }
}
