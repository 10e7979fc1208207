/*
 * Reflection-driven TikXml type adapter. At construction it walks the model class and its
 * superclasses and registers one binder per field annotated @Attribute, @PropertyElement or
 * @Element in the DelegatingTypeAdapter's maps, keyed by XML name. During parsing TikXml creates
 * the object through newInstance, runs the binder for each matching attribute or child element,
 * and passes text to assignTextContent. Child objects use TikXml's registered adapter when one
 * exists, else a reflective adapter cached in the companion map. Raw text becomes a field value
 * through convert.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeAdapterNotFoundException
import com.tickaroo.tikxml.TypeConverter
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.DelegatingTypeAdapter
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType

/**
 * Reads a VAST model class the way TikXml's generated `$$TypeAdapter` does, with the binders built
 * from the model's TikXml annotations. Child classes without a registered adapter are read the same way.
 */
open class AnnotatedTypeAdapter<T : Any>(private val type: Class<T>) :
    DelegatingTypeAdapter<T>(textField(type) != null) {

    private val textField = textField(type)?.apply { isAccessible = true }

    init {
        // Fields come subclass first, so if two fields map to the same XML name, the superclass
        // field's binder replaces the subclass one.
        for (field in fieldsOf(type)) {
            // Kotlin properties are private fields, so without this every field.set in the binders
            // would throw IllegalAccessException.
            field.isAccessible = true
            // An empty annotation name falls back to the field name; the value is converted with
            // the declared converter, or by the field's type.
            field.getAnnotation(Attribute::class.java)?.let { a ->
                attributeBinders[a.name.ifEmpty { field.name }] =
                    AttributeBinder<T> { r, c, v -> field.set(v, convert(c, a.converter.java, field.type, r.nextAttributeValue())) }
            }
            // A property element's own attributes are skipped so only its text is stored, e.g.
            // <count unit="x"> 12 </count> into an Int field yields 12.
            field.getAnnotation(PropertyElement::class.java)?.let { p ->
                bind(field, p.name.ifEmpty { field.name }, ChildElementBinder<T> { r, c, v ->
                    while (r.hasAttribute()) { r.nextAttributeName(); r.skipAttributeValue() }
                    field.set(v, convert(c, p.converter.java, field.type, r.nextTextContent()))
                })
            }
            field.getAnnotation(Element::class.java)?.let { e ->
                val isList = List::class.java.isAssignableFrom(field.type)
                // For a List field the child class is the list's type argument, e.g.
                // List<Impression> reads Impression children.
                val elementType = if (isList) listType(field) else field.type
                // Name lookup order: the @Element name, then the child class's @Xml name, then its
                // simple name with a lower-case first letter, e.g. Impression becomes impression.
                val name = e.name.ifEmpty { elementType.getAnnotation(Xml::class.java)?.name.orEmpty().ifEmpty { elementType.simpleName.replaceFirstChar { it.lowercase() } } }
                bind(field, name, ChildElementBinder<T> { r, c, v ->
                    val child = adapterFor(c, elementType).fromXml(r, c)
                    // The list is created on the first matching child and appended to afterwards,
                    // so a field with no matching children keeps its initial value.
                    if (isList) {
                        @Suppress("UNCHECKED_CAST")
                        ((field.get(v) as MutableList<Any?>?) ?: ArrayList<Any?>().also { field.set(v, it) }).add(child)
                    } else {
                        // A repeated non-list element overwrites the field, so the last one read
                        // wins.
                        field.set(v, child)
                    }
                })
            }
        }
    }

    private fun bind(field: Field, name: String, binder: ChildElementBinder<T>) {
        val path = field.getAnnotation(Path::class.java)?.value
        // Without a @Path the element is a direct child of this adapter's element.
        if (path.isNullOrEmpty()) {
            childElementBinders[name] = binder
        } else {
            @Suppress("UNCHECKED_CAST")
            val nested = childElementBinders.getOrPut(path) {
                object : NestedChildElementBinder<T>(false) {}.apply { childElementBinders = HashMap() }
            } as NestedChildElementBinder<T>
            nested.childElementBinders[name] = binder
        }
    }

    /**
     * The model class needs a no-argument constructor; the model classes shown here get one
     * because they declare no constructor parameters.
     */
    override fun newInstance(): T = type.getDeclaredConstructor().newInstance()

    override fun assignTextContent(config: TikXmlConfig, textContent: String?, value: T) {
        // Text is converted by the text field's type with no declared converter; for a type
        // without a @TextContent field the text is dropped.
        textField?.set(value, convert(config, TypeConverter.NoneTypeConverter::class.java, textField.type, textContent))
    }

    companion object {
        /**
         * One reflective adapter per class, shared by every parse; only read and written inside
         * synchronized in adapterFor.
         */
        private val adapters = HashMap<Class<*>, AnnotatedTypeAdapter<*>>()

        /**
         * Walks up the superclass chain and stops before Object, so annotated fields inherited
         * from a model base class are bound too.
         */
        private fun fieldsOf(type: Class<*>): List<Field> =
            generateSequence<Class<*>>(type) { it.superclass }.takeWhile { it != Any::class.java }.flatMap { it.declaredFields.asSequence() }.toList()

        private fun textField(type: Class<*>) = fieldsOf(type).firstOrNull { it.isAnnotationPresent(TextContent::class.java) }

        /**
         * A wildcard argument such as List<? extends Impression> is reduced to its upper bound,
         * here Impression.
         */
        private fun listType(field: Field): Class<*> {
            val arg = (field.genericType as ParameterizedType).actualTypeArguments[0]
            return (if (arg is WildcardType) arg.upperBounds[0] else arg) as Class<*>
        }

        /**
         * TikXml's registered adapter takes precedence; a reflective adapter is built only when
         * the config has none for the class.
         */
        private fun adapterFor(config: TikXmlConfig, type: Class<*>) = try {
            config.getTypeAdapter(type)
        } catch (e: TypeAdapterNotFoundException) {
            // Holding the lock while calling getOrPut means concurrent parses build at most one
            // adapter per class.
            synchronized(adapters) { adapters.getOrPut(type) { AnnotatedTypeAdapter(type) } }
        }

        private fun convert(config: TikXmlConfig, converter: Class<*>, type: Class<*>, text: String?): Any? {
            // A declared converter is instantiated anew for each value and receives the raw,
            // untrimmed text.
            if (converter != TypeConverter.NoneTypeConverter::class.java) {
                return (converter.getDeclaredConstructor().newInstance() as TypeConverter<*>).read(text)
            }
            // Strings pass through untrimmed; numbers and booleans are trimmed first, e.g. " 42 "
            // into an Int field gives 42.
            return when (type) {
                String::class.java -> text
                // Null text stays null; non-numeric text throws NumberFormatException from the
                // parse.
                Int::class.javaObjectType, Int::class.javaPrimitiveType -> text?.trim()?.toInt()
                Long::class.javaObjectType, Long::class.javaPrimitiveType -> text?.trim()?.toLong()
                Double::class.javaObjectType, Double::class.javaPrimitiveType -> text?.trim()?.toDouble()
                // Only "true" or "1" after trimming count as true; anything else, null included,
                // gives false, e.g. "yes" is false.
                Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> text?.trim().let { it == "true" || it == "1" }
                else -> config.getTypeConverter(type).read(text)
            }
        }
    }
}
